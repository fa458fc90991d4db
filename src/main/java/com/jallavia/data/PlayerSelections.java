/*
 * Holds per-player selections, clipboards and undo records in three static maps keyed by player
 * UUID, so every caller in the process shares the same state and an entry stays until it is
 * replaced or removed.
 */
package com.jallavia.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stores per-player state: selections, clipboards, and undo data.
 */
public class PlayerSelections {

    private static final Map<UUID, Selection> selections = new HashMap<>();
    private static final Map<UUID, List<StoredBlock>> clipboards = new HashMap<>();
    private static final Map<UUID, UndoData> undoHistory = new HashMap<>();

    public static Selection getSelection(UUID playerId) {
        // Creates and stores an empty Selection on first access, so this never returns null and
        // later calls hand back the same object for callers to mutate.
        return selections.computeIfAbsent(playerId, id -> new Selection());
    }

    public static void setClipboard(UUID playerId, List<StoredBlock> blocks) {
        clipboards.put(playerId, blocks);
    }

    public static List<StoredBlock> getClipboard(UUID playerId) {
        // Returns null when nothing has been stored for this player.
        return clipboards.get(playerId);
    }

    public static void setUndo(UUID playerId, UndoData data) {
        undoHistory.put(playerId, data);
    }

    public static UndoData getUndo(UUID playerId) {
        return undoHistory.get(playerId);
    }

    public static void clearUndo(UUID playerId) {
        undoHistory.remove(playerId);
    }

    public static void clearAll(UUID playerId) {
        selections.remove(playerId);
        clipboards.remove(playerId);
        undoHistory.remove(playerId);
    }
}
