// Launcher standing in for a NeoForge 21.1 server: it does the host's part and no more. It loads the mod
// (its constructor, its English text, RegisterEvent on the mod bus, RegisterCommandsEvent on NeoForge.EVENT_BUS),
// then plays one player (op level from the first argument, default 4) in one level, a line of standard input
// at a time:
//   /jallavia ...               runs a command as the player
//   place x y z block [data]    sets a block, with a block entity holding data when given
//   use x y z / sneak x y z     uses the held item (the first stack in the inventory) on that block
//   blocks                      prints every non-air block with its block entity data
package net.minecraft.server;

import com.jallavia.JallaVia;
import com.jallavia.registry.ModRegistry;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {

    /** Loads the mod as NeoForge does and returns the server's command dispatcher. */
    public static CommandDispatcher<CommandSourceStack> start() {
        IEventBus modBus = BusBuilder.builder().build();
        new JallaVia(modBus, new ModContainer());
        Language.load(JallaVia.class.getAnnotation(Mod.class).value());
        // One RegisterEvent is posted here; NeoForge posts one for each registry.
        modBus.post(new RegisterEvent());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return dispatcher;
    }

    public static void main(String[] args) throws IOException {
        CommandDispatcher<CommandSourceStack> dispatcher = start();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer("Player", args.length > 0 ? Integer.parseInt(args[0]) : 4, level);
        printInventoryScreen();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), new CommandSourceStack(player));
                } catch (CommandSyntaxException e) {
                    System.out.println("[error] " + e.getMessage());
                }
            } else if (words[0].equals("place") && words.length >= 5) {
                BlockPos pos = position(words);
                level.setBlock(pos, new Block(words[4]).defaultBlockState(), Block.UPDATE_ALL);
                if (words.length > 5) {
                    CompoundTag data = new CompoundTag();
                    data.putString("data", line.trim().split(" +", 6)[5]);
                    level.setBlockEntity(new BlockEntity(pos, data));
                }
            } else if ((words[0].equals("use") || words[0].equals("sneak")) && words.length == 4) {
                player.setShiftKeyDown(words[0].equals("sneak"));
                player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).findFirst()
                    .ifPresent(stack -> stack.getItem().useOn(new UseOnContext(player, level, position(words))));
            } else if (words[0].equals("blocks")) {
                TreeMap<BlockPos, BlockState> sorted = new TreeMap<>(Comparator.comparingInt(BlockPos::getX)
                    .thenComparingInt(BlockPos::getY).thenComparingInt(BlockPos::getZ));
                sorted.putAll(level.blocks);
                sorted.forEach((pos, state) -> {
                    BlockEntity blockEntity = level.getBlockEntity(pos);
                    System.out.println(pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + state
                        + (blockEntity == null ? "" : " " + blockEntity.saveWithFullMetadata(level.registryAccess())));
                });
            } else if (!line.isBlank()) {
                System.out.println("[error] unknown line: " + line);
            }
        }
    }

    private static BlockPos position(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /** What the creative inventory shows of the mod: its tab, the tab's items and the wand's tooltip. */
    private static void printInventoryScreen() {
        CreativeModeTab tab = ModRegistry.STRUCTURE_TAB.get();
        System.out.println("[creative tab] " + tab.getDisplayName().getString()
            + " (icon: " + tab.getIconItem().getItem().getDescription().getString() + ")");
        for (ItemStack stack : tab.getDisplayItems()) {
            Item item = stack.getItem();
            System.out.println("  " + item.getDescription().getString() + (item.isFoil(stack) ? " (glint)" : ""));
            List<Component> tooltip = new ArrayList<>();
            item.appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
            tooltip.forEach(lineOfTooltip -> System.out.println("    " + lineOfTooltip));
        }
    }
}
