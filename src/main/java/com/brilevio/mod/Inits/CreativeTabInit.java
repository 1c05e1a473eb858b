/*
 * Builds one creative tab that lists every item from ItemInit in a fixed order. Item lookups sit
 * inside suppliers, so they run when the tab is built or shown rather than at class load. By then
 * the item register has filled them.
 */
package com.brilevio.mod.Inits;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTabInit {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "brilevio");
    /**
     * The icon is also a supplier, so the void ore miner item stack is made only when the tab
     * needs it. The tab is placed after the vanilla tab passed to withTabsBefore.
     */
    public static final RegistryObject<CreativeModeTab> VOID_MINER_TAB = CREATIVE_MODE_TABS.register("void_ore_miner_tab", () -> CreativeModeTab.builder().withTabsBefore(CreativeModeTabs.f_256797_).m_257941_(Component.m_237115_("itemGroup.brilevio")).m_257737_(() -> ItemInit.VOID_ORE_MINER_BLOCK_ITEM.get().m_7968_()).m_257501_((parameters, output) -> {
        // Items appear in the tab in the order of these calls. A new entry in ItemInit does not
        // show here unless a matching line is added.
        output.m_246326_(ItemInit.VOID_ORE_MINER_BLOCK_ITEM.get());
        output.m_246326_(ItemInit.FUSIMIN_BLOCK_ITEM.get());
        output.m_246326_(ItemInit.INTEGRITITE_BLOCK_ITEM.get());
        output.m_246326_(ItemInit.OPULITE_BLOCK_ITEM.get());
        output.m_246326_(ItemInit.PRODUCTITE_BLOCK_ITEM.get());
        output.m_246326_(ItemInit.VELOCITITE_BLOCK_ITEM.get());
        output.m_246326_(ItemInit.VOID_SHARD_BLOCK_ITEM.get());
        output.m_246326_(ItemInit.FAUX_BEDROCK_BLOCK_ITEM.get());
        output.m_246326_(ItemInit.FUSIMIN_SHARD.get());
        output.m_246326_(ItemInit.INTEGRITITE_SHARD.get());
        output.m_246326_(ItemInit.OPULITE_SHARD.get());
        output.m_246326_(ItemInit.PRODUCTITE_SHARD.get());
        output.m_246326_(ItemInit.VELOCITITE_SHARD.get());
        output.m_246326_(ItemInit.VOID_SHARD.get());
        // The six upgrades are listed together, in the same order as in ItemInit.
        output.m_246326_(ItemInit.AUTO_SMELT_UPGRADE.get());
        output.m_246326_(ItemInit.BLANK_UPGRADE.get());
        output.m_246326_(ItemInit.EFFICIENCY_UPGRADE.get());
        output.m_246326_(ItemInit.FORTUNE_UPGRADE.get());
        output.m_246326_(ItemInit.SILK_TOUCH_UPGRADE.get());
        output.m_246326_(ItemInit.SPEED_UPGRADE.get());
        // Here the power cube comes after the upgrades, unlike its place among the block items in
        // ItemInit.
        output.m_246326_(ItemInit.POWER_CUBE_BLOCK_ITEM.get());
        output.m_246326_(ItemInit.CAPACITOR.get());
        output.m_246326_(ItemInit.CAPACITOR_BANK.get());
        output.m_246326_(ItemInit.LASER.get());
        output.m_246326_(ItemInit.LASER_DRILL.get());
        output.m_246326_(ItemInit.LASER_LENS.get());
        output.m_246326_(ItemInit.MACHINE_FRAME.get());
        output.m_246326_(ItemInit.METAL_ROD.get());
    }).m_257652_());
}
