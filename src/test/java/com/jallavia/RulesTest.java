/*
 * Checks the rules that moves rest on. A move overlapping its own box keeps every block and
 * carries block entity data along, a refused move changes no block, and a wand click below op
 * level 2 leaves the selection untouched.
 */
package com.jallavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jallavia.data.PlayerSelections;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.Test;

/** The rules that moving, undoing and selecting rest on. */
class RulesTest {

    @Test
    void overlappingMoveKeepsEveryBlockAndItsBlockEntityData() throws Exception {
        Boot boot = new Boot();
        boot.place(0, 0, 0, "stone");
        boot.place(1, 0, 0, "chest");
        CompoundTag items = new CompoundTag();
        items.putString("Items", "diamond");
        boot.level.setBlockEntity(new BlockEntity(new BlockPos(1, 0, 0), items));
        boot.place(2, 0, 0, "glass");
        boot.use(0, 0, 0, false);
        boot.use(2, 0, 0, true);
        // The box (0..2,0,0) moves to x=1 and so overlaps itself by two blocks; every block must
        // arrive shifted by one, none overwritten by an already moved neighbour.
        boot.run("jallavia move 1 0 0");
        assertEquals("air stone chest glass", String.join(" ",
            boot.block(0, 0, 0), boot.block(1, 0, 0), boot.block(2, 0, 0), boot.block(3, 0, 0)));
        // The chest's data leaves (1,0,0), which now holds stone, and reappears at (2,0,0) with
        // the chest.
        assertNull(boot.level.getBlockEntity(new BlockPos(1, 0, 0)));
        assertEquals("{Items=diamond}",
            boot.level.getBlockEntity(new BlockPos(2, 0, 0)).saveWithFullMetadata(boot.level.registryAccess()).toString());
    }

    @Test
    void refusedMovesLeaveTheWorldUntouched() throws Exception {
        Boot boot = new Boot();
        boot.place(0, 0, 0, "stone");
        boot.run("jallavia move 5 0 0");
        boot.use(0, 0, 0, false);
        // (0,0,0) to (49,49,20) spans 50x50x21 = 52500 blocks, just over the 50000 limit.
        boot.use(49, 49, 20, true);
        boot.run("jallavia move 5 0 0");
        // (0,0,0) to (64,0,0) is 65 blocks long but only 65 blocks in all, so the wand prints no
        // red line and only the move's side check refuses it.
        boot.use(64, 0, 0, true);
        boot.run("jallavia move 5 0 0");
        List<String> chat = boot.player.messages.stream().filter(m -> m.startsWith("[chat] (red)")).toList();
        assertEquals(List.of("[chat] (red) No complete selection: click a block with the Structure Wand for corner 1,"
                + " sneak-click for corner 2.",
            "[chat] (red) Selection: 50x50x21 (52500 blocks)", "[chat] (red) Too large to move: at most 50000 blocks.",
            "[chat] (red) Selection too large: 52500 blocks (at most 50000).",
            "[chat] (red) Selection too large: each side may be at most 64 blocks."), chat);
        // None of the three refused moves left a block behind.
        assertEquals(1, boot.level.blocks.size());
        assertEquals("stone", boot.block(0, 0, 0));
    }

    @Test
    void wandBelowOpLevelTwoChangesNoSelection() {
        Boot boot = new Boot(1);
        assertEquals(InteractionResult.FAIL, boot.use(0, 0, 0, false));
        assertEquals("[action bar] (red) You need operator permission (level 2) to use the Structure Wand.", boot.last());
        assertNull(PlayerSelections.getSelection(boot.player.getUUID()).getPos1());
    }
}
