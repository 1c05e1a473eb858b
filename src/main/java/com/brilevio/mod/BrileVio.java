/*
 * Mod entry point: constructing it registers the mod's blocks, items, block entity types, menu
 * type and creative tab on the mod event bus. It also registers the common config, that config's
 * game-bus handler and the packet channel. On the client only, setup links the miner's menu type
 * to the screen that draws it.
 */
package com.brilevio.mod;

import com.brilevio.mod.Inits.BlockEntityInit;
import com.brilevio.mod.Inits.BlockInit;
import com.brilevio.mod.Inits.CreativeTabInit;
import com.brilevio.mod.Inits.ItemInit;
import com.brilevio.mod.Inits.MenuInit;
import com.brilevio.mod.client.screens.BrileVioScreen;
import com.brilevio.mod.network.PacketHandler;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("brilevio")
public class BrileVio {
    public BrileVio() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        BlockInit.BLOCKS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        BlockEntityInit.BLOCK_ENTITIES.register(modEventBus);
        MenuInit.MENU_TYPES.register(modEventBus);
        CreativeTabInit.CREATIVE_MODE_TABS.register(modEventBus);
        // A COMMON config is written as config/brilevio-common.toml in the game folder, as
        // ModStartTest checks.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        MinecraftForge.EVENT_BUS.register(Config.ForgeEventHandler.class);
        PacketHandler.register();
    }

    @Mod.EventBusSubscriber(modid = "brilevio", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers the binding to the main thread; each VOID_MINER_MENU opened
            // afterwards is drawn by a BrileVioScreen built from that menu.
            event.enqueueWork(() -> MenuScreens.m_96206_(MenuInit.VOID_MINER_MENU.get(), BrileVioScreen::new));
        }
    }
}
