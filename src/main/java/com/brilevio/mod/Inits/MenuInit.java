/*
 * Registers one menu type, "void_miner_menu", built from BrileVioMenu.
 */
package com.brilevio.mod.Inits;

import com.brilevio.mod.menu.BrileVioMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuInit {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "brilevio");
    /**
     * IForgeMenuType.create takes a factory that also receives the extra data buffer sent when a
     * menu is opened, so BrileVioMenu::new must accept that buffer.
     */
    public static final RegistryObject<MenuType<BrileVioMenu>> VOID_MINER_MENU = MENU_TYPES.register("void_miner_menu",
            () -> IForgeMenuType.create(BrileVioMenu::new));
}
