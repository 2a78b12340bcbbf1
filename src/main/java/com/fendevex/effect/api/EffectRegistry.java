/*
 * Holds every effect in one static insertion-ordered map from id to EffectEntry and serves lookups
 * by id, by category, as read-only views and as a random pick within a category. registerAll must
 * run before any lookup; until then every query sees an empty map, so get returns null and random
 * returns null. Each registration wraps one effect object in the three-argument EffectEntry
 * constructor, so its kill and death execution are the same code. byCategory and random rebuild
 * their result from the whole map on each call rather than keeping per-category lists.
 */
package com.fendevex.effect.api;

import com.fendevex.effect.CastleEffectMod;
import com.fendevex.effect.impl.AnvilAscensionEffect;
import com.fendevex.effect.impl.AnvilRainEffect;
import com.fendevex.effect.impl.ArmorShatterEffect;
import com.fendevex.effect.impl.ArmorStandStatueEffect;
import com.fendevex.effect.impl.ArrowSwarmEffect;
import com.fendevex.effect.impl.AuroraEffect;
import com.fendevex.effect.impl.BedBombEffect;
import com.fendevex.effect.impl.BeeSwarmEffect;
import com.fendevex.effect.impl.BellTollEffect;
import com.fendevex.effect.impl.BinaryBlastEffect;
import com.fendevex.effect.impl.BlackHoleEffect;
import com.fendevex.effect.impl.BloodMoonEffect;
import com.fendevex.effect.impl.CactusPrickEffect;
import com.fendevex.effect.impl.CastleKingEffect;
import com.fendevex.effect.impl.CelestialRingEffect;
import com.fendevex.effect.impl.ChemicalDissolutionEffect;
import com.fendevex.effect.impl.CherryBlossomEffect;
import com.fendevex.effect.impl.ChickenBurstEffect;
import com.fendevex.effect.impl.CoinShowerEffect;
import com.fendevex.effect.impl.CosmicNovaEffect;
import com.fendevex.effect.impl.CrimsonExecutionEffect;
import com.fendevex.effect.impl.CrownAscensionEffect;
import com.fendevex.effect.impl.CrystalNovaEffect;
import com.fendevex.effect.impl.CrystalShardsEffect;
import com.fendevex.effect.impl.CursedBookEffect;
import com.fendevex.effect.impl.DeepSeaEffect;
import com.fendevex.effect.impl.DigitalDissolveEffect;
import com.fendevex.effect.impl.DimensionalMirrorEffect;
import com.fendevex.effect.impl.DnaHelixEffect;
import com.fendevex.effect.impl.DragonBreathEffect;
import com.fendevex.effect.impl.EvokerFangsEffect;
import com.fendevex.effect.impl.FairyDanceEffect;
import com.fendevex.effect.impl.FatesStarEffect;
import com.fendevex.effect.impl.FeatherBurstEffect;
import com.fendevex.effect.impl.FireworkFinaleEffect;
import com.fendevex.effect.impl.FractalBloomEffect;
import com.fendevex.effect.impl.GeometryDashEffect;
import com.fendevex.effect.impl.GhostEscapeEffect;
import com.fendevex.effect.impl.GolemTossEffect;
import com.fendevex.effect.impl.GravityFlipEffect;
import com.fendevex.effect.impl.GuardianLaserEffect;
import com.fendevex.effect.impl.HeavensJudgementEffect;
import com.fendevex.effect.impl.IceShatterEffect;
import com.fendevex.effect.impl.KineticReboundEffect;
import com.fendevex.effect.impl.KingdomFallEffect;
import com.fendevex.effect.impl.LeafSwirlEffect;
import com.fendevex.effect.impl.LightningPrisonEffect;
import com.fendevex.effect.impl.MedusaEffect;
import com.fendevex.effect.impl.MeteorImpactEffect;
import com.fendevex.effect.impl.MinecartRushEffect;
import com.fendevex.effect.impl.MusicalSymphonyEffect;
import com.fendevex.effect.impl.NaturesEmbraceEffect;
import com.fendevex.effect.impl.NebulaDriftEffect;
import com.fendevex.effect.impl.NetherGateEffect;
import com.fendevex.effect.impl.ObsidianBreakEffect;
import com.fendevex.effect.impl.PhantomEscapeEffect;
import com.fendevex.effect.impl.PistonSquishEffect;
import com.fendevex.effect.impl.PrismaticRainbowEffect;
import com.fendevex.effect.impl.QuantumFluctuationEffect;
import com.fendevex.effect.impl.SandstormEffect;
import com.fendevex.effect.impl.ShadowDanceEffect;
import com.fendevex.effect.impl.ShadowRavensEffect;
import com.fendevex.effect.impl.SlimeBounceEffect;
import com.fendevex.effect.impl.SonicBoomEffect;
import com.fendevex.effect.impl.SoulStormEffect;
import com.fendevex.effect.impl.SpiritAscentEffect;
import com.fendevex.effect.impl.StellarCollisionEffect;
import com.fendevex.effect.impl.SurprisePartyEffect;
import com.fendevex.effect.impl.TarotCardsEffect;
import com.fendevex.effect.impl.TeslaCoilEffect;
import com.fendevex.effect.impl.TimeFreezeEffect;
import com.fendevex.effect.impl.TimeRewindEffect;
import com.fendevex.effect.impl.TntLaunchEffect;
import com.fendevex.effect.impl.TotemRequiemEffect;
import com.fendevex.effect.impl.VoidCollapseEffect;
import com.fendevex.effect.impl.VoidGateEffect;
import com.fendevex.effect.impl.VolcanicEffect;
import com.fendevex.effect.impl.WatercolorEffect;
import com.fendevex.effect.impl.WitherSkullAscentEffect;
import com.fendevex.effect.impl.XpSplashEffect;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Central registry of all effects, keyed by ID.
 * Populated in {@link com.fendevex.effect.CastleEffectMod#onInitializeClient()}.
 *
 * <p>This registry is the single source of truth for:
 * <ul>
 *   <li>Getting an effect by ID</li>
 *   <li>Getting all effects by category</li>
 *   <li>Picking a random effect</li>
 * </ul>
 */
public final class EffectRegistry {

    /**
     * The private constructor stops instantiation; all state and access are static.
     */
    private EffectRegistry() {}

    /**
     * LinkedHashMap keeps registration order, so byCategory, ids, all and the random pool all list
     * entries in the order registerAll adds them. For example, byCategory(ELEMENTAL) yields
     * VOLCANIC, SPIRIT_ASCENT, CRYSTAL_SHARDS in that order.
     */
    private static final LinkedHashMap<String, EffectEntry> REGISTRY = new LinkedHashMap<>();

    public static void registerAll() {
        // Any second call finds the map non-empty and returns at once, without re-registering,
        // creating new effect objects or logging again.
        if (!REGISTRY.isEmpty()) return;
        // DEFAULT (15)
        register(new EffectEntry("TNT_LAUNCH",           EffectCategory.DEFAULT,  new TntLaunchEffect()));
        // Every entry uses the shared kill/death constructor, so EffectEntry builds the death
        // effect as a method reference to this same object's execute.
        register(new EffectEntry("ARROW_SWARM",          EffectCategory.DEFAULT,  new ArrowSwarmEffect()));
        register(new EffectEntry("ANVIL_ASCENSION",      EffectCategory.DEFAULT,  new AnvilAscensionEffect()));
        register(new EffectEntry("DRAGON_BREATH",        EffectCategory.DEFAULT,  new DragonBreathEffect()));
        register(new EffectEntry("CHICKEN_BURST",        EffectCategory.DEFAULT,  new ChickenBurstEffect()));
        register(new EffectEntry("EVOKER_FANGS",         EffectCategory.DEFAULT,  new EvokerFangsEffect()));
        register(new EffectEntry("XP_SPLASH",            EffectCategory.DEFAULT,  new XpSplashEffect()));
        register(new EffectEntry("PHANTOM_ESCAPE",       EffectCategory.DEFAULT,  new PhantomEscapeEffect()));
        register(new EffectEntry("ARMOR_SHATTER",        EffectCategory.DEFAULT,  new ArmorShatterEffect()));
        register(new EffectEntry("GUARDIAN_LASER",       EffectCategory.DEFAULT,  new GuardianLaserEffect()));
        register(new EffectEntry("CHERRY_BLOSSOM",       EffectCategory.DEFAULT,  new CherryBlossomEffect()));
        register(new EffectEntry("SONIC_BOOM",           EffectCategory.DEFAULT,  new SonicBoomEffect()));
        register(new EffectEntry("WITHER_SKULL_ASCENT",  EffectCategory.DEFAULT,  new WitherSkullAscentEffect()));
        register(new EffectEntry("TOTEM_REQUIEM",        EffectCategory.DEFAULT,  new TotemRequiemEffect()));
        register(new EffectEntry("FIREWORK_FINALE",      EffectCategory.DEFAULT,  new FireworkFinaleEffect()));
        // ADVANCED (15)
        register(new EffectEntry("SOUL_STORM",           EffectCategory.ADVANCED, new SoulStormEffect()));
        register(new EffectEntry("BLOOD_MOON",           EffectCategory.ADVANCED, new BloodMoonEffect()));
        register(new EffectEntry("OBSIDIAN_BREAK",       EffectCategory.ADVANCED, new ObsidianBreakEffect()));
        register(new EffectEntry("CROWN_ASCENSION",      EffectCategory.ADVANCED, new CrownAscensionEffect()));
        register(new EffectEntry("VOID_COLLAPSE",        EffectCategory.ADVANCED, new VoidCollapseEffect()));
        register(new EffectEntry("LIGHTNING_PRISON",     EffectCategory.ADVANCED, new LightningPrisonEffect()));
        register(new EffectEntry("ICE_SHATTER",          EffectCategory.ADVANCED, new IceShatterEffect()));
        register(new EffectEntry("CURSED_BOOK",          EffectCategory.ADVANCED, new CursedBookEffect()));
        register(new EffectEntry("SHADOW_RAVENS",        EffectCategory.ADVANCED, new ShadowRavensEffect()));
        register(new EffectEntry("METEOR_IMPACT",        EffectCategory.ADVANCED, new MeteorImpactEffect()));
        register(new EffectEntry("CRYSTAL_NOVA",         EffectCategory.ADVANCED, new CrystalNovaEffect()));
        register(new EffectEntry("TIME_FREEZE",          EffectCategory.ADVANCED, new TimeFreezeEffect()));
        register(new EffectEntry("NETHER_GATE",          EffectCategory.ADVANCED, new NetherGateEffect()));
        register(new EffectEntry("CELESTIAL_RING",       EffectCategory.ADVANCED, new CelestialRingEffect()));
        register(new EffectEntry("CASTLE_KING",          EffectCategory.ADVANCED, new CastleKingEffect()));
        // LEGENDARY (9)
        register(new EffectEntry("BLACK_HOLE",           EffectCategory.LEGENDARY, new BlackHoleEffect()));
        register(new EffectEntry("HEAVENS_JUDGEMENT",    EffectCategory.LEGENDARY, new HeavensJudgementEffect()));
        register(new EffectEntry("CRIMSON_EXECUTION",    EffectCategory.LEGENDARY, new CrimsonExecutionEffect()));
        register(new EffectEntry("KINGDOM_FALL",         EffectCategory.LEGENDARY, new KingdomFallEffect()));
        register(new EffectEntry("COSMIC_NOVA",          EffectCategory.LEGENDARY, new CosmicNovaEffect()));
        register(new EffectEntry("TIME_REWIND",          EffectCategory.LEGENDARY, new TimeRewindEffect()));
        register(new EffectEntry("NATURES_EMBRACE",      EffectCategory.LEGENDARY, new NaturesEmbraceEffect()));
        register(new EffectEntry("VOID_GATE",            EffectCategory.LEGENDARY, new VoidGateEffect()));
        register(new EffectEntry("FATES_STAR",           EffectCategory.LEGENDARY, new FatesStarEffect()));
        // MECHANICAL (10)
        register(new EffectEntry("ANVIL_RAIN",           EffectCategory.MECHANICAL, new AnvilRainEffect()));
        register(new EffectEntry("PISTON_SQUISH",        EffectCategory.MECHANICAL, new PistonSquishEffect()));
        register(new EffectEntry("ARMOR_STAND_STATUE",   EffectCategory.MECHANICAL, new ArmorStandStatueEffect()));
        register(new EffectEntry("CACTUS_PRICK",         EffectCategory.MECHANICAL, new CactusPrickEffect()));
        register(new EffectEntry("BED_BOMB",             EffectCategory.MECHANICAL, new BedBombEffect()));
        register(new EffectEntry("BELL_TOLL",            EffectCategory.MECHANICAL, new BellTollEffect()));
        register(new EffectEntry("SLIME_BOUNCE",         EffectCategory.MECHANICAL, new SlimeBounceEffect()));
        register(new EffectEntry("MINECART_RUSH",        EffectCategory.MECHANICAL, new MinecartRushEffect()));
        register(new EffectEntry("BEE_SWARM",            EffectCategory.MECHANICAL, new BeeSwarmEffect()));
        register(new EffectEntry("GOLEM_TOSS",           EffectCategory.MECHANICAL, new GolemTossEffect()));
        // TECH_MAGIC (4)
        register(new EffectEntry("DIGITAL_DISSOLVE",     EffectCategory.TECH_MAGIC, new DigitalDissolveEffect()));
        register(new EffectEntry("BINARY_BLAST",         EffectCategory.TECH_MAGIC, new BinaryBlastEffect()));
        register(new EffectEntry("TAROT_CARDS",          EffectCategory.TECH_MAGIC, new TarotCardsEffect()));
        register(new EffectEntry("DIMENSIONAL_MIRROR",   EffectCategory.TECH_MAGIC, new DimensionalMirrorEffect()));
        // ELEMENTAL (3)
        register(new EffectEntry("VOLCANIC",             EffectCategory.ELEMENTAL, new VolcanicEffect()));
        register(new EffectEntry("SPIRIT_ASCENT",        EffectCategory.ELEMENTAL, new SpiritAscentEffect()));
        register(new EffectEntry("CRYSTAL_SHARDS",       EffectCategory.ELEMENTAL, new CrystalShardsEffect()));
        // MISC (12)
        register(new EffectEntry("FEATHER_BURST",        EffectCategory.MISC, new FeatherBurstEffect()));
        register(new EffectEntry("COIN_SHOWER",          EffectCategory.MISC, new CoinShowerEffect()));
        register(new EffectEntry("LEAF_SWIRL",           EffectCategory.MISC, new LeafSwirlEffect()));
        register(new EffectEntry("SANDSTORM",            EffectCategory.MISC, new SandstormEffect()));
        register(new EffectEntry("SURPRISE_PARTY",       EffectCategory.MISC, new SurprisePartyEffect()));
        register(new EffectEntry("GHOST_ESCAPE",         EffectCategory.MISC, new GhostEscapeEffect()));
        register(new EffectEntry("MEDUSA",               EffectCategory.MISC, new MedusaEffect()));
        register(new EffectEntry("FAIRY_DANCE",          EffectCategory.MISC, new FairyDanceEffect()));
        register(new EffectEntry("KINETIC_REBOUND",      EffectCategory.MISC, new KineticReboundEffect()));
        register(new EffectEntry("CHEMICAL_DISSOLUTION", EffectCategory.MISC, new ChemicalDissolutionEffect()));
        register(new EffectEntry("WATERCOLOR",            EffectCategory.MISC, new WatercolorEffect()));
        register(new EffectEntry("SHADOW_DANCE",          EffectCategory.MISC, new ShadowDanceEffect()));
        // ORIGINAL (12)
        register(new EffectEntry("GRAVITY_FLIP",         EffectCategory.ORIGINAL, new GravityFlipEffect()));
        register(new EffectEntry("MUSICAL_SYMPHONY",     EffectCategory.ORIGINAL, new MusicalSymphonyEffect()));
        register(new EffectEntry("GEOMETRY_DASH",        EffectCategory.ORIGINAL, new GeometryDashEffect()));
        register(new EffectEntry("DEEP_SEA",             EffectCategory.ORIGINAL, new DeepSeaEffect()));
        register(new EffectEntry("AURORA",               EffectCategory.ORIGINAL, new AuroraEffect()));
        register(new EffectEntry("DNA_HELIX",            EffectCategory.ORIGINAL, new DnaHelixEffect()));
        register(new EffectEntry("PRISMATIC_RAINBOW",    EffectCategory.ORIGINAL, new PrismaticRainbowEffect()));
        register(new EffectEntry("TESLA_COIL",           EffectCategory.ORIGINAL, new TeslaCoilEffect()));
        register(new EffectEntry("FRACTAL_BLOOM",        EffectCategory.ORIGINAL, new FractalBloomEffect()));
        register(new EffectEntry("NEBULA_DRIFT",         EffectCategory.ORIGINAL, new NebulaDriftEffect()));
        register(new EffectEntry("QUANTUM_FLUCTUATION",  EffectCategory.ORIGINAL, new QuantumFluctuationEffect()));
        register(new EffectEntry("STELLAR_COLLISION",    EffectCategory.ORIGINAL, new StellarCollisionEffect()));
        // All 80 ids registered above are distinct, so this logs 80: 15 + 15 + 9 + 10 + 4 + 3 + 12
        // + 12 across the eight categories used.
        CastleEffectMod.LOGGER.info("[EffectRegistry] Registered {} effects.", REGISTRY.size());
    }

    /**
     * Keyed by the entry's exact id string. A repeated id would overwrite the earlier entry's
     * value while LinkedHashMap keeps that key's original position, and the map size would not
     * grow.
     */
    private static void register(EffectEntry entry) {
        REGISTRY.put(entry.id(), entry);
    }

    /**
     * Lookup is exact and case-sensitive against the upper-case ids used in registerAll. An
     * unknown id, or any id before registerAll has run, returns null.
     */
    public static EffectEntry get(String id) {
        return REGISTRY.get(id);
    }

    /**
     * Scans every registered entry on each call and keeps those whose category matches by
     * identity, preserving registration order. Stream.toList returns an unmodifiable list, so
     * callers cannot add to or remove from the result.
     */
    public static List<EffectEntry> byCategory(EffectCategory category) {
        return REGISTRY.values().stream()
                .filter(e -> e.category() == category)
                .toList();
    }

    /**
     * Returns an unmodifiable view over the live key set rather than a copy, so it reflects any
     * later registrations but rejects mutation through the view.
     */
    public static Set<String> ids() {
        return Collections.unmodifiableSet(REGISTRY.keySet());
    }

    /**
     * Returns an unmodifiable view over the live values in registration order. It cannot be used
     * to add or remove entries.
     */
    public static Collection<EffectEntry> all() {
        return Collections.unmodifiableCollection(REGISTRY.values());
    }

    /**
     * Returns 0 before registerAll and 80 after it. CastleEffectMod logs this value once startup
     * is complete.
     */
    public static int size() {
        return REGISTRY.size();
    }

    /** Returns a random effect from a given category, or null if empty. */
    public static EffectEntry random(EffectCategory category) {
        // Rebuilt on every call, so the pick always covers whatever is registered at that moment
        // in that category.
        List<EffectEntry> pool = byCategory(category);
        // This covers a category with no entries, such as GENERAL, and any category before
        // registerAll has run.
        if (pool.isEmpty()) return null;
        // Math.random gives a value in [0, 1), so scaling by the pool size and truncating gives an
        // index from 0 to size − 1. For example, in the three-entry ELEMENTAL pool, 0.7 × 3 = 2.1
        // truncates to 2 and picks CRYSTAL_SHARDS.
        return pool.get((int) (Math.random() * pool.size()));
    }
}
