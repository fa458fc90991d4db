package com.jallavia;

import com.jallavia.command.JallaViaCommand;
import com.jallavia.registry.ModRegistry;
import com.jallavia.registry.ModSounds;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Structure Lift - Main Mod Entry Point
 * 
 * A utility mod that allows players to select, lift, and move structures
 * of any size up to 64x64x64.
 */
@Mod(JallaVia.MOD_ID)
public class JallaVia {
    
    public static final String MOD_ID = "jallavia";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    // Maximum size for a selection (64x64x64)
    public static final int MAX_SIZE = 64;
    
    // Maximum blocks that can be moved (safety limit)
    public static final int MAX_BLOCKS = 50000;
    
    public JallaVia(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Structure Lift is initializing... Move mountains!");
        
        // Register mod components
        ModRegistry.register(modEventBus);
        // Deferred registers must be attached to the mod event bus during construction, before the
        // registry events fire.
        ModSounds.SOUND_EVENTS.register(modEventBus);
        
        // Register commands on server event
        NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> {
            // RegisterCommandsEvent is posted on the game bus, not the mod bus, and fires again on
            // each server start or datapack reload.
            JallaViaCommand.register(event.getDispatcher());
            LOGGER.info("Structure Lift commands registered!");
        });
        
        LOGGER.info("Structure Lift initialized successfully!");
    }
}
