/*
 * Registers three sound events, select, lift and place, in the jallavia namespace through a
 * deferred register; each is a variable-range event, so how far it can be heard scales with its
 * volume.
 */
package com.jallavia.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(
        Registries.SOUND_EVENT, "jallavia");

    /**
     * The structure wand plays SELECT on each corner click; get() on this holder only resolves
     * after registration has run.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SELECT = SOUND_EVENTS.register(
        "select",
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jallavia", "select"))
    );

    public static final DeferredHolder<SoundEvent, SoundEvent> LIFT = SOUND_EVENTS.register(
        "lift",
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jallavia", "lift"))
    );

    public static final DeferredHolder<SoundEvent, SoundEvent> PLACE = SOUND_EVENTS.register(
        "place",
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("jallavia", "place"))
    );
}
