// Stand-in for Forge's mod loader: starts a mod as the game does, from a fresh set of registries and buses.
package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /**
     * Constructs the @Mod class, registers the mod's event bus subscribers, creates its registry entries,
     * loads its configs from gameDir/config and posts the setup events. Returns the mod event bus.
     */
    public static IEventBus load(Class<?> modClass, Path gameDir) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        BuiltInRegistries.ALL.forEach(Registry::reset);
        MinecraftForge.EVENT_BUS = new EventBus();
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        ModLoadingContext context = new ModLoadingContext(modId);
        modClass.getConstructor().newInstance();
        for (Class<?> subscriber : subscribers(modClass, modId)) {
            boolean onModBus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (onModBus ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        for (Registry<?> registry : BuiltInRegistries.ALL) {
            modBus.post(new RegisterEvent(registry));
        }
        for (ModConfig config : context.configs) {
            config.spec().load(gameDir.resolve("config").resolve(config.getFileName()));
            // Loading carries no config here, unlike Forge's, which gives its ModConfig.
            modBus.post(new ModConfigEvent.Loading());
        }
        modBus.post(new FMLClientSetupEvent());
        return modBus;
    }

    /** The classes in the mod class's package and below that subscribe for this mod on the client. */
    private static List<Class<?>> subscribers(Class<?> modClass, String modId) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> subscribers = new ArrayList<>();
        // Only the mod class's package and below are scanned; Forge finds subscribers anywhere in
        // the mod file.
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', File.separatorChar)))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    subscribers.add(type);
                }
            }
        }
        return subscribers;
    }
}
