/*
 * Checks each job of the mod end to end. Each test gets a fresh Boot, drives it with commands and
 * wand clicks, and asserts on registered objects, blocks and the player's message log, including
 * the channel and colour prefixes of each message.
 */
package com.jallavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jallavia.registry.ModRegistry;
import com.jallavia.registry.ModSounds;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** One test for each job in shared/JOBS.md. */
class JobsTest {

    @Test
    void modLoadRegistersWandTabSoundsAndCommand() throws Exception {
        Boot boot = new Boot();
        Item wand = ModRegistry.STRUCTURE_WAND.get();
        var tab = ModRegistry.STRUCTURE_TAB.get();
        assertEquals("Structure Lift", tab.getDisplayName().getString());
        assertEquals(wand, tab.getIconItem().getItem());
        assertEquals(List.of(wand), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals("jallavia:select jallavia:lift jallavia:place",
            ModSounds.SELECT.get() + " " + ModSounds.LIFT.get() + " " + ModSounds.PLACE.get());
        // Info returns 1 even with nothing selected.
        assertEquals(1, boot.run("jallavia info"));
        assertTrue(new String(JallaVia.class.getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes())
            .contains("modId = \"jallavia\""));
    }

    @Test
    void wandCommandGivesWandUntilInventoryFull() throws Exception {
        Boot boot = new Boot();
        boot.run("jallavia wand");
        assertEquals(ModRegistry.STRUCTURE_WAND.get(), boot.player.getInventory().items.get(0).getItem());
        assertEquals("[chat] (green) You received a Structure Wand.", boot.last());
        // After the first wand come 36 more requests; the last of these 37 must find no room.
        for (int i = 0; i < 36; i++) {
            boot.run("jallavia wand");
        }
        assertEquals("[chat] (red) Your inventory is full.", boot.last());

        // The stubbed source treats a missing player as level 4, so the permission check passes
        // and the command itself refuses, returning 0.
        CommandSourceStack console = new CommandSourceStack(null);
        assertEquals(0, Boot.DISPATCHER.execute("jallavia wand", console));
        assertEquals(List.of("This command can only be used by a player."), console.failures);
    }

    @Test
    void wandSetsCornersAndShowsSelection() {
        Boot boot = new Boot();
        assertEquals(InteractionResult.CONSUME, boot.use(1, 2, 3, false));
        assertEquals("[action bar] (green) Corner 1 set to 1, 2, 3", boot.last());
        boot.use(3, 3, 4, true);
        // Corners (1,2,3) and (3,3,4) span 3x2x2, each side being max minus min plus one, so 12
        // blocks.
        assertEquals("[action bar] (aqua) Corner 2 set to 3, 3, 4", boot.player.messages.get(1));
        assertEquals("[chat] (yellow) Selection: 3x2x2 (12 blocks)", boot.last());

        boot.use(100, 100, 100, true);
        // Corner 2 at (100,100,100) makes 100x99x98 = 970200 blocks, over the 50000 limit. The
        // summary at index 4, after the first four messages, is therefore red, and a limit line
        // follows it.
        assertEquals("[chat] (red) Selection: 100x99x98 (970200 blocks)", boot.player.messages.get(4));
        assertEquals("[chat] (red) Too large to move: at most 50000 blocks.", boot.last());

        Item wand = ModRegistry.STRUCTURE_WAND.get();
        Level client = new Level(true);
        // On the level the test calls client, built with true, the wand returns PASS.
        assertEquals(InteractionResult.PASS, wand.useOn(new UseOnContext(boot.player, client, new BlockPos(0, 0, 0))));
        List<Component> tooltip = new ArrayList<>();
        wand.appendHoverText(wand.getDefaultInstance(), Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        assertEquals(3, tooltip.size());
        assertTrue(wand.isFoil(wand.getDefaultInstance()));
    }

    @Test
    void infoShowsNoneOneOrBothCornersAndUndo() throws Exception {
        Boot boot = new Boot();
        boot.run("jallavia info");
        // No selection gives one info message, so the later info lines start at index 2, after the
        // corner message.
        assertTrue(boot.last().startsWith("[chat] (red) No complete selection"));
        boot.use(1, 2, 3, true);
        boot.run("jallavia info");
        assertEquals(List.of("[chat] (aqua) Corner 2: 1, 2, 3", "[chat] (yellow) Selection incomplete: set both corners."),
            boot.player.messages.subList(2, 4));
        boot.use(0, 0, 0, false);
        boot.run("jallavia move 10 0 0");
        boot.use(0, 0, 0, false);
        boot.use(1, 2, 3, true);
        boot.run("jallavia info");
        // These are info's last four lines: both corners, the size of (0,0,0) to (1,2,3), 2x3x4 =
        // 24, and the undo hint left by the earlier move.
        int at = boot.player.messages.size() - 4;
        assertEquals(List.of("[chat] (green) Corner 1: 0, 0, 0", "[chat] (aqua) Corner 2: 1, 2, 3",
            "[chat] (yellow) Size: 2x3x4 (24 blocks)", "[chat] (gold) Undo available: /jallavia undo"),
            boot.player.messages.subList(at, at + 4));
    }

    @Test
    void moveTakesExactlyTheBoxWhicheverCornerComesFirst() throws Exception {
        Boot boot = new Boot();
        boot.place(-1, 0, 0, "fence");
        boot.place(0, 0, 0, "stone");
        boot.place(1, 1, 1, "glass");
        boot.place(2, 1, 1, "fence");
        boot.use(1, 1, 1, false);
        // The corners come high first, yet the box is 2x2x2 = 8 blocks with its minimum at the
        // origin.
        boot.use(0, 0, 0, true);
        // The destination is where that minimum lands: stone at (0,0,0) goes to (10,5,10) and
        // glass at (1,1,1) to (11,6,11).
        assertEquals(1, boot.run("jallavia move 10 5 10"));
        assertEquals("[chat] (green) Moved 8 blocks to 10, 5, 10.", boot.last());
        // The fences sit just outside the box and stay put. (12,6,11), where a fence would land if
        // the box were a block wider, stays air.
        assertEquals("stone glass air fence fence air", String.join(" ", boot.block(10, 5, 10), boot.block(11, 6, 11),
            boot.block(0, 0, 0), boot.block(-1, 0, 0), boot.block(2, 1, 1), boot.block(12, 6, 11)));
        assertEquals(4, boot.level.blocks.size());
        // A move uses up the selection.
        boot.run("jallavia move 0 0 0");
        assertTrue(boot.last().startsWith("[chat] (red) No complete selection"));
    }

    @Test
    void undoPutsBackSourceAndDestinationOnce() throws Exception {
        Boot boot = new Boot();
        boot.place(0, 0, 0, "stone");
        boot.place(5, 0, 0, "dirt");
        boot.use(0, 0, 0, false);
        boot.use(0, 0, 0, true);
        boot.run("jallavia move 5 0 0");
        // Undo runs from another level and must still restore the one the move changed.
        boot.player.teleportTo(new ServerLevel(), 0, 64, 0, 0, 0); // undo from another dimension
        boot.run("jallavia undo");
        assertEquals("[chat] (green) Last move undone.", boot.last());
        // Both sides return: the moved stone and the dirt it had covered.
        assertEquals("stone dirt", boot.block(0, 0, 0) + " " + boot.block(5, 0, 0));
        boot.run("jallavia undo");
        assertEquals("[chat] (red) Nothing to undo.", boot.last());
    }

    @Test
    void clearForgetsSelectionAndUndo() throws Exception {
        Boot boot = new Boot();
        boot.use(0, 0, 0, false);
        boot.use(0, 0, 0, true);
        boot.run("jallavia move 5 0 0");
        boot.use(0, 0, 0, false);
        // Clear drops the undo record too, not just the selection.
        boot.run("jallavia clear");
        assertEquals("[chat] (yellow) Selection cleared.", boot.last());
        boot.run("jallavia undo");
        assertEquals("[chat] (red) Nothing to undo.", boot.last());
        boot.run("jallavia info");
        assertTrue(boot.last().startsWith("[chat] (red) No complete selection"));
    }

    @Test
    void commandNeedsOpLevelTwo() throws Exception {
        for (String command : List.of("jallavia", "jallavia wand", "jallavia info", "jallavia move 1 2 3")) {
            // Below level 2 every line throws, as the stubbed dispatcher does when no node it may
            // use matches.
            assertThrows(CommandSyntaxException.class, () -> new Boot(1).run(command));
        }
        assertEquals(1, new Boot(2).run("jallavia info"));
    }

    @Test
    void everyKeyTheCodeSendsHasEnglishText() throws IOException {
        // Collects only string literals directly after translatable(; keys passed any other way
        // are missed.
        Pattern key = Pattern.compile("translatable\\(\"([^\"]+)\"");
        Set<String> keys = new TreeSet<>(Set.of("item.jallavia.structure_wand"));
        new Boot(); // loads the mod, and with it the language table
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher matcher = key.matcher(Files.readString(file));
                while (matcher.find()) {
                    keys.add(matcher.group(1));
                }
            }
        }
        // Adding or removing a key in the code changes this count.
        assertEquals(24, keys.size());
        for (String k : keys) {
            // The table returns the key itself when it lacks text, so equality means the key is
            // missing from en_us.json.
            assertNotEquals(k, Language.getOrDefault(k));
        }
    }
}
