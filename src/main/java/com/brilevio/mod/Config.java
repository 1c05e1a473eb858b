/*
 * Holds the mod's Forge config spec for the void ore miner and turns its values into static fields
 * that other code reads. onLoad copies the plain settings, the per-upgrade energy table and the
 * void block set, and stashes the two raw weighted item lists. ForgeEventHandler.onTagsUpdated
 * later rebuilds the two weighted item collections from those lists through processEntries, which
 * resolves tags with resolveItemTag. onLoad has to run first: until it does, both lists are empty
 * and a rebuild yields empty collections.
 */
package com.brilevio.mod;

import com.brilevio.mod.blockentities.util.RandomCollection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ResourceLocationException;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "brilevio", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config
{
    // Store the actual config values for later processing
    private static List<? extends String> normalItemsConfig = new ArrayList<>();
    /**
     * Both lists start as empty ArrayLists, so if the tags update before any config load,
     * processEntries iterates nothing and the two collections come out empty.
     */
    private static List<? extends String> silkTouchItemsConfig = new ArrayList<>();
    /**
     * Every define call below registers its entry on this builder in declaration order, and static
     * initializers run top to bottom, so SPEC must stay after the last define or later entries
     * would be left out of it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    private static final ForgeConfigSpec.BooleanValue VOID_REQUIRED = BUILDER.comment("If the void ore miner needs to be above a void block (these blocks are configurable)").define("requiresVoid", true);
    /**
     * Forge runs validateBlockNames on each list element, so every id must name a block that is
     * already registered when the config is checked.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> VOID_BLOCKS = BUILDER.comment("A list of blocks that the void ore miner can mine from").defineList("voidBlocks", List.of("minecraft:void_air", "minecraft:bedrock", "brilevio:faux_bedrock_block"), Config::validateBlockNames);
    private static final ForgeConfigSpec.BooleanValue COMPOUND_EFFICIENCY  = BUILDER.comment("If the efficiency upgrades effectiveness is reduced the more you have").define("compoundEfficiency", false);
    /**
     * The range is a fraction from 0.0 to 1.0, so the default 0.15 means fifteen percent.
     */
    private static final ForgeConfigSpec.DoubleValue EFFICIENCY_UPGRADE_REDUCTION = BUILDER.comment("Percentage reduction in energy per efficiency upgrade").defineInRange("efficiencyModifier", 0.15, 0.0, 1.0);
    private static final ForgeConfigSpec.IntValue BASE_ENERGY_CONSUMPTION = BUILDER.comment("Amount of energy used per tick by void ore miner with no upgrades").defineInRange("baseEnergyConsumption", 5000, 0, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.IntValue SPEED_1_ENERGY_CONSUMPTION = BUILDER.comment("Amount of energy used per tick by void ore miner with just speed upgrades").defineInRange("singleSpeedUpgradeEnergyConsumption", 15000, 0, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.IntValue SPEED_2_ENERGY_CONSUMPTION = BUILDER.defineInRange("doubleSpeedUpgradeEnergyConsumption", 60000, 0, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.IntValue SPEED_3_ENERGY_CONSUMPTION = BUILDER.defineInRange("tripleSpeedUpgradeEnergyConsumption", 500000, 0, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.IntValue SPEED_4_ENERGY_CONSUMPTION = BUILDER.defineInRange("quadrupleSpeedUpgradeEnergyConsumption", 2000000, 0, Integer.MAX_VALUE);

    /**
     * Each element is checked by validateItemOrTagWeight when the config is validated, but tag
     * entries only have their weight checked there; whether the tag exists is found out later, in
     * resolveItemTag.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> NORMAL_ITEMS = BUILDER
            .comment(
                    "Format: 'namespace:item:weight' or 'tag:namespace:tag:weight'",
                    "Examples: 'minecraft:diamond:0.5' | 'tag:forge:gems:1.0'",
                    "Rules: Higher weight = more common | Weight 0.0 = blacklist",
                    "Overrides: Specific items override tags | Blacklist tags (0.0) override other tags",
                    "Note: Non-blacklisted tags with overlapping items sum their weights"
            )
            .defineList("normalItems", List.of(
                    "minecraft:coal:10.0",
                    "minecraft:redstone:6.0",
                    "tag:forge:raw_materials:5.0",
                    "tag:forge:gems:1.0",
                    "minecraft:amethyst_shard:0.0",
                    "minecraft:prismarine_crystals:0.0",
                    "minecraft:quartz:0.0"
            ), Config::validateItemOrTagWeight);

    /**
     * With the defaults, every item in the ores tag gets weight 5.0 except those in the netherrack
     * ores tag and ancient debris, which processEntries keeps out of the tag pass.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> SILK_TOUCH_ITEMS = BUILDER
            .comment(
                    "Silk touch upgrade items (same format and rules as normalItems)"
            )
            .defineList("silkTouchItems", List.of(
                    "tag:forge:ores:5.0",
                    "tag:forge:ores_in_ground/netherrack:0.0",
                    "minecraft:ancient_debris:0.0"
            ), Config::validateItemOrTagWeight);

    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These public copies keep Java defaults until onLoad first runs: false, 0 and null, so
     * voidBlocks and energyConsumption are null before the config loads.
     */
    public static boolean voidRequired;
    public static boolean compoundEfficiency;
    public static Set<Block> voidBlocks;
    public static double efficiencyModifier;
    public static int baseEnergyConsumption;
    public static int singleSpeedUpgradeEnergyConsumption;
    public static int doubleSpeedUpgradeEnergyConsumption;
    public static int tripleSpeedUpgradeEnergyConsumption;
    public static int quadrupleSpeedUpgradeEnergyConsumption;

    /**
     * onTagsUpdated replaces these with new instances instead of clearing them, so a caller that
     * kept the old reference goes on seeing the old contents.
     */
    public static RandomCollection<ItemStack> randomCollection = new RandomCollection<>();
    public static RandomCollection<ItemStack> randomSilkCollection = new RandomCollection<>();
    public static int[] energyConsumption;

    private static boolean validateBlockNames(final Object obj) {
        // Passes only a String naming a block registered at validation time; an id that does not
        // parse as a ResourceLocation is rejected.
        try {
            return obj instanceof final String blockName && ForgeRegistries.BLOCKS.containsKey(new ResourceLocation(blockName));
        } catch (final ResourceLocationException e) {
            return false;
        }
    }

    /**
     * Splits on ':' and branches on the first part. For example "tag:forge:gems:1.0" needs at
     * least four parts and reads its weight from index 3, while "minecraft:coal:10.0" reads its
     * weight from index 2 and also needs the item to be registered.
     */
    private static boolean validateItemOrTagWeight(final Object obj) {
        if (!(obj instanceof final String entry)) return false;

        final String[] parts = entry.split(":");
        // Anything with fewer than three parts, such as "minecraft:coal", has no weight position
        // in either form and is rejected before branching.
        if (parts.length < 3) {
            System.err.println("Invalid entry format: " + entry + " (expected 'namespace:item:weight' or 'tag:namespace:tag_name:weight')");
            return false;
        }

        // Check if it's a tag entry
        if (parts[0].equals("tag")) {
            // "tag:forge:gems" splits into three parts, so it passes the first length check but
            // fails here.
            if (parts.length < 4) {
                System.err.println("Invalid tag format: " + entry + " (expected 'tag:namespace:tag_name:weight')");
                return false;
            }
            // A weight of exactly 0.0 passes because only values below zero are refused, and 0.0
            // is how a blacklist is written.
            try {
                final double weight = Double.parseDouble(parts[3]);
                if (weight < 0.0D) {
                    System.err.println("Invalid weight (must be positive): " + entry);
                    return false;
                }
                return true;
            } catch (final NumberFormatException e) {
                System.err.println("Invalid weight number: " + entry);
                return false;
            }
        } else {
            // Regular item entry
            final String namespace = parts[0];
            final String itemName = parts[1];
            final ResourceLocation itemLocation;
            try {
                // The ResourceLocation constructor throws on characters it does not allow in a
                // namespace or path, and that is reported like an unknown item.
                itemLocation = new ResourceLocation(namespace, itemName);
            } catch (final ResourceLocationException e) {
                System.err.println("Invalid item: " + namespace + ":" + itemName);
                return false;
            }

            if (!ForgeRegistries.ITEMS.containsKey(itemLocation)) {
                System.err.println("Invalid item: " + namespace + ":" + itemName);
                return false;
            }

            // Parts after index 2 are never read, so "minecraft:coal:10.0:x" is accepted with
            // weight 10.0.
            try {
                final double weight = Double.parseDouble(parts[2]);
                if (weight < 0.0D) {
                    System.err.println("Invalid weight (must be positive): " + entry);
                    return false;
                }
                return true;
            } catch (final NumberFormatException e) {
                System.err.println("Invalid weight number: " + entry);
                return false;
            }
        }
    }

    /**
     * Returns the items in the named item tag, or an empty list when the lookup finds nothing or
     * throws. When present, each holder in the optional result adds its value to the list and the
     * ids are logged. A tag name that does not parse as a ResourceLocation ends up in the catch
     * block.
     */
    private static List<Item> resolveItemTag(final String tagName) {
        final List<Item> items = new ArrayList<>();
        try {
            final ResourceLocation tagLocation = new ResourceLocation(tagName);
            final TagKey<Item> tagKey = TagKey.m_203882_(Registries.f_256913_, tagLocation);

            System.out.println("[BrileVio Config] Attempting to resolve tag: '" + tagName + "'");

            BuiltInRegistries.f_257033_.m_203431_(tagKey)
                    .ifPresentOrElse(
                            namedSet -> {
                                namedSet.forEach(holder -> items.add(holder.m_203334_()));
                                System.out.println("[BrileVio Config] SUCCESS: Tag '" + tagName + "' resolved to " + items.size() + " items:");
                                items.forEach(item -> {
                                    final ResourceLocation itemId = BuiltInRegistries.f_257033_.m_7981_(item);
                                    System.out.println("  - " + itemId);
                                });
                            },
                            () -> {
                                System.out.println("[BrileVio Config] WARNING: Tag '" + tagName + "' not found in registry.");
                            }
                    );
        } catch (final Exception e) {
            System.err.println("[BrileVio Config] ERROR resolving tag '" + tagName + "': " + e.getMessage());
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Copies the settings into the public fields and stores the two item lists for later, but does
     * not touch the item collections. A change to the item lists therefore takes effect only at
     * the next tag update.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        // This event fires during config loading - store the config but don't process tags yet
        System.out.println("[BrileVio Config] Config loading - storing config values...");

        // Store the actual config values for later processing
        normalItemsConfig = NORMAL_ITEMS.get();
        silkTouchItemsConfig = SILK_TOUCH_ITEMS.get();

        voidRequired = VOID_REQUIRED.get();
        compoundEfficiency = COMPOUND_EFFICIENCY.get();
        efficiencyModifier = EFFICIENCY_UPGRADE_REDUCTION.get();
        baseEnergyConsumption = BASE_ENERGY_CONSUMPTION.get();
        singleSpeedUpgradeEnergyConsumption = SPEED_1_ENERGY_CONSUMPTION.get();
        doubleSpeedUpgradeEnergyConsumption = SPEED_2_ENERGY_CONSUMPTION.get();
        tripleSpeedUpgradeEnergyConsumption = SPEED_3_ENERGY_CONSUMPTION.get();
        quadrupleSpeedUpgradeEnergyConsumption = SPEED_4_ENERGY_CONSUMPTION.get();
        // Position 0 holds the base cost and positions 1 to 4 hold the single to quadruple speed
        // costs; with the defaults, energyConsumption[2] is 60000.
        energyConsumption = new int[]{baseEnergyConsumption, singleSpeedUpgradeEnergyConsumption, doubleSpeedUpgradeEnergyConsumption, tripleSpeedUpgradeEnergyConsumption, quadrupleSpeedUpgradeEnergyConsumption};
        // Collected into a set, so a block listed twice appears once.
        voidBlocks = VOID_BLOCKS.get().stream().map(blockName -> ForgeRegistries.BLOCKS.getValue(new ResourceLocation(blockName))).collect(Collectors.toSet());

        System.out.println("[BrileVio Config] Config loaded. Item collections will be built when tags are available.");
    }

    /**
     * Fills the collection in two passes so the set of excluded items is complete before any tag
     * is expanded, whatever the entry order. An item named explicitly at the end of the list still
     * keeps a tag listed earlier from adding it again. The first pass adds explicit items with
     * their own weight and collects the items of zero-weight tags; the second pass adds each
     * remaining tag member with that tag's weight.
     */
    private static void processEntries(final List<? extends String> entries, final RandomCollection<ItemStack> collection) {
        final Set<Item> explicitItems = new HashSet<>();

        // First pass: identify explicit items and blacklists
        for (final String entry : entries) {
            try {
                final String[] parts = entry.split(":");
                // Tag entries with a nonzero weight reach the else branch too but do nothing in
                // this pass, because only an exact 0.0 weight is acted on there.
                if (parts.length >= 3 && !parts[0].equals("tag")) {
                    // Regular item with explicit weight
                    final String namespace = parts[0];
                    final String itemName = parts[1];
                    final double weight = Double.parseDouble(parts[2]);

                    final ResourceLocation itemLocation = new ResourceLocation(namespace, itemName);
                    final Item item = ForgeRegistries.ITEMS.getValue(itemLocation);
                    // An item entry that does not resolve to an item adds nothing and excludes
                    // nothing.
                    if (item != null) {
                        explicitItems.add(item);
                        // Add to RandomCollection immediately
                        collection.add(weight, new ItemStack(item));
                    }
                } else if (parts.length >= 4) {
                    final double weight = Double.parseDouble(parts[3]);
                    // "0", "0.0" and "0.00" all parse to 0.0 and count as a blacklist; a weight
                    // such as "0.001" does not.
                    if (weight == 0.0D) {
                        // Blacklisted tag
                        final String tagNamespace = parts[1];
                        final String tagName = parts[2];
                        final String fullTagName = tagNamespace + ":" + tagName;
                        final List<Item> tagItems = resolveItemTag(fullTagName);
                        System.out.println("[BrileVio Config] Blacklisting " + tagItems.size() + " items from tag: " + fullTagName);
                        explicitItems.addAll(tagItems);
                    }
                }
            } catch (final Exception e) {
                System.err.println("Failed to process config entry in first pass: " + entry + " - " + e.getMessage());
            }
        }

        // Second pass: process non-blacklisted tags, excluding explicit items
        for (final String entry : entries) {
            try {
                final String[] parts = entry.split(":");
                if (parts.length >= 4 && parts[0].equals("tag")) {
                    final String tagNamespace = parts[1];
                    final String tagName = parts[2];
                    final double weight = Double.parseDouble(parts[3]);

                    // Zero-weight tags already put their items into explicitItems in the first
                    // pass, so expanding them here would add nothing.
                    if (weight == 0.0D) {
                        // Skip blacklisted tags (already processed)
                        continue;
                    }

                    // Non-blacklisted tag - resolve and add non-explicit items
                    final String fullTagName = tagNamespace + ":" + tagName;
                    final List<Item> tagItems = resolveItemTag(fullTagName);
                    int addedCount = 0;

                    // There is no check against earlier tags, so an item found in two
                    // non-blacklisted tags is added once for each tag, with that tag's weight.
                    for (final Item item : tagItems) {
                        if (!explicitItems.contains(item)) {
                            // Add directly to RandomCollection
                            collection.add(weight, new ItemStack(item));
                            addedCount++;
                        }
                    }

                    // The blocked count covers both explicitly named items and items from
                    // blacklisted tags, since both sit in explicitItems.
                    System.out.println("[BrileVio Config] Added " + addedCount + " items from tag: " + fullTagName + " (" + (tagItems.size() - addedCount) + " blocked by blacklist)");
                }
            } catch (final Exception e) {
                System.err.println("Failed to process config entry in second pass: " + entry + " - " + e.getMessage());
            }
        }

    }

    /**
     * Event handler for tags updated - this is called after all tags are properly loaded
     */
    public static class ForgeEventHandler {

        /**
         * Builds both collections from the lists stored by onLoad, the normal list into
         * randomCollection and the silk touch list into randomSilkCollection, each through the
         * same two-pass rules.
         */
        @SubscribeEvent
        public static void onTagsUpdated(final TagsUpdatedEvent event) {
            System.out.println("[BrileVio Config] Tags updated event fired - rebuilding item collections...");

            // Replace existing collections
            randomCollection = new RandomCollection<>();
            randomSilkCollection = new RandomCollection<>();

            // Process the stored config values with tags now available
            processEntries(normalItemsConfig, randomCollection);
            processEntries(silkTouchItemsConfig, randomSilkCollection);

            System.out.println("[BrileVio Config] Item collections rebuilt successfully!");
        }
    }
}
