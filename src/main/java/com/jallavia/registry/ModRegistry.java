/*
 * Declares deferred registers for items and creative tabs in the jallavia namespace, adding a
 * structure wand that stacks to one and a creative tab that lists the wand and uses it as its
 * icon. The register method must be given the mod event bus so both registers take part in
 * registration.
 */
package com.jallavia.registry;

import com.jallavia.item.StructureWandItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRegistry {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("jallavia");
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(
        Registries.CREATIVE_MODE_TAB, "jallavia");

    public static final DeferredItem<StructureWandItem> STRUCTURE_WAND = ITEMS.register(
        "structure_wand",
        () -> new StructureWandItem(new Item.Properties().stacksTo(1))
    );

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> STRUCTURE_TAB =
        CREATIVE_TABS.register("structure_lift", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.jallavia"))
            .icon(() -> STRUCTURE_WAND.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // Runs when the tab contents are built, after registration, so
                // STRUCTURE_WAND.get() resolves here.
                output.accept(STRUCTURE_WAND.get());
            })
            .build());

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
    }
}
