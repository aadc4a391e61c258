/*
 * Holds the client's graphics presets, the renderer benchmark that chooses among them, and the
 * reading and writing of the stored preferences file. Each preset method writes a fixed run of
 * option values into Display.uiState and lets an initialized renderer apply any pending settings.
 * It then refreshes the display mode, display flags and scene environment, and sets
 * client.preferencesChanged. buildSystemInfoBuffer runs up to three fill-rate benchmark passes and
 * records flag bits and results in a ConfigPacketWriter; the tier writers turn one figure into one
 * of four preset levels, then switch toolkit and save. The upload methods encode uiState to the
 * preferences file, and the load methods parse it back into a GameSession or fall back to
 * defaults.
 */
package unnamed;

import java.io.IOException;

/**
 * Graphics setting presets, renderer benchmarking and the stored settings file.
 */
public class ClientSettingsManager {

    public static int currentState;

    static final int WIDGET_LIMIT = 1002;

    /** Benchmark result thresholds for choosing a preset. **/
    static final int HIGH_THRESHOLD = 100000;

    /**
     * Exclusive lower bound for level 3 (applyProfileEta) in the tier writers; a value of exactly
     * 50000 falls through to level 2.
     */
    static final int MEDIUM_THRESHOLD = 50000;

    /**
     * Exclusive lower bound for level 2 (applyProfileKappa); any value at or below it, including
     * zero and negative values, gets level 1 from applyProfilePsi12.
     */
    static final int LOW_THRESHOLD = 10000;

    static final int BUFFER_SIZE_KB = 104;

    static final int MAX_RETRIES = 500;

    /** Factor applied to the first benchmark result before comparing it. **/
    static final float SCALE_FACTOR = 1.3f;

    /** Minimum driver version for vendor id 4318. **/
    static final long HIGH_QUALITY_LIMIT = 64425238954L;

    /** Minimum driver version for vendor id 4098. **/
    static final long LOW_QUALITY_LIMIT = 60129613779L;

    /**
     * When set, buildSystemInfoBuffer records mode bit 16 and clears availableMemoryTier, which
     * cancels the toolkit-1 pass. Unless the OS-name check enabled the toolkit-3 pass, it also
     * skips benchmarking entirely in favour of defaults.
     */
    public static boolean forceSoftwareRendering = false;

    /**
     * When set, buildSystemInfoBuffer records mode bit 32 and resets memoryTier to 0, so the
     * toolkit-3 pass and its driver-version check never run, even for an OS name starting with
     * "win".
     */
    public static boolean lowMemoryMode = false;

    /**
     * When set, buildSystemInfoBuffer records mode bit 16384 and clears operational, so the
     * toolkit-5 pass is skipped and its recorded figure stays -1.
     */
    static boolean disableVsync = false;

    /**
     * Construction always fails: the thrown Error is not a RuntimeException, so the catch below
     * never runs and the Error reaches the caller unwrapped.
     */
    ClientSettingsManager() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aw.<init>(").append(')').toString());
        }
    }

    /**
     * Applies a fixed set of setting values (level 4).
     */
    public static void applyProfileZeta() {
        // Level-4 preset: shadows, sounds, anti-aliasing, ambient occlusion and anisotropic
        // filtering at 2; the other detail options at 1; depth of field, volumetric lighting and
        // custom cursors at 0. applyProfileEpsilon and applyProfileNu6 write the same values in
        // the same order.
        Display.uiState.setOption(Display.uiState.shadowQuality, 2, -1895179108);
        Display.uiState.setOption(Display.uiState.sounds, 2, -1692323811);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -1851938530);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -1902729030);
        Display.uiState.setOption(Display.uiState.textureDetail, 1, -1902673527);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 1, -1711166774);
        Display.uiState.setOption(Display.uiState.particles, 1, -2056931796);
        Display.uiState.setOption(Display.uiState.fog, 1, -2087295868);
        Display.uiState.setOption(Display.uiState.antiAliasing, 2, -1859326363);
        Display.uiState.setOption(Display.uiState.bloom, 1, -1756910107);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 2, -1645411324);
        Display.uiState.setOption(Display.uiState.lightingDetail, 1, -1720168973);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -2012218250);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -1746623083);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 2, -1998895759);
        // The quest option is not a fixed preset value; it is derived from the shared
        // ValueEnum.current, so each preset carries that current value forward.
        Display.uiState.setOption(Display.uiState.quests, 1597766067 * ValueEnum.current.value, -2012860512);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1656299169);
        // The null and initialized checks let a preset run before any renderer exists; in that
        // case the renderer step is skipped without error and the remaining options are still
        // written.
        if (client.renderer != null && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 1, -2013591073);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 1, -1656874844);
        // Runs after every detail option has been written. cpuUsage and graphicsPreset come after
        // it, and the display flags are applied only once the preset level is recorded.
        OpcodeType.refreshDisplayMode(2110374323);
        Display.uiState.setOption(Display.uiState.cpuUsage, 0, -2113501356);
        // Records level 4 as the selected preset; the tier writers report this same level to their
        // buffer through setSpeedTimed after calling this method.
        Display.uiState.setOption(Display.uiState.graphicsPreset, 4, -2026345774);
        PriorityLevel.applyDisplayFlags(539075787);
        // Refreshes the scene environment for the new settings, then marks the preferences changed.
        client.world.getEnvironment(-2108663319).refresh(-809518876);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 4).
     */
    public static void applyProfileEpsilon() {
        // Writes exactly the values and order of applyProfileZeta, and only the trailing int
        // argument of each call differs, so a change to the level-4 preset has to be repeated here
        // and in applyProfileNu6.
        Display.uiState.setOption(Display.uiState.shadowQuality, 2, -1754759874);
        Display.uiState.setOption(Display.uiState.sounds, 2, -2008427549);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -2095379430);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -1795877505);
        Display.uiState.setOption(Display.uiState.textureDetail, 1, -2035504556);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 1, -1827595817);
        Display.uiState.setOption(Display.uiState.particles, 1, -2134447307);
        Display.uiState.setOption(Display.uiState.fog, 1, -1823641855);
        Display.uiState.setOption(Display.uiState.antiAliasing, 2, -1781635128);
        Display.uiState.setOption(Display.uiState.bloom, 1, -1999947743);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 2, -1749316679);
        Display.uiState.setOption(Display.uiState.lightingDetail, 1, -1881280875);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -1874109818);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -2008356765);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 2, -1744951967);
        Display.uiState.setOption(Display.uiState.quests, 1597766067 * ValueEnum.current.value, -1641088567);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1823662489);
        if (client.renderer != null && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 1, -1948402159);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 1, -1747722800);
        OpcodeType.refreshDisplayMode(1688353897);
        Display.uiState.setOption(Display.uiState.cpuUsage, 0, -1869236325);
        // Level 4 again, matching applyProfileZeta, so the preset option reads the same whichever
        // of the three copies ran.
        Display.uiState.setOption(Display.uiState.graphicsPreset, 4, -1652605843);
        PriorityLevel.applyDisplayFlags(-1037178319);
        client.world.getEnvironment(-2108663319).refresh(156357678);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 3).
     */
    public static void applyProfileEta() {
        // Level-3 preset: compared with level 4 it lowers anti-aliasing and anisotropic filtering
        // to 1, turns ambient occlusion off and raises cpuUsage to 1. applyProfileTheta,
        // applyProfileIota, applyProfileGamma and applyProfileDelta repeat these values.
        Display.uiState.setOption(Display.uiState.shadowQuality, 2, -1882014397);
        Display.uiState.setOption(Display.uiState.sounds, 2, -1642291254);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -1687995141);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -1732223379);
        Display.uiState.setOption(Display.uiState.textureDetail, 1, -1907610506);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 1, -2033958002);
        Display.uiState.setOption(Display.uiState.particles, 1, -1775860859);
        Display.uiState.setOption(Display.uiState.fog, 1, -1778224153);
        Display.uiState.setOption(Display.uiState.antiAliasing, 1, -1768955253);
        Display.uiState.setOption(Display.uiState.bloom, 1, -2035711407);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -1684180333);
        Display.uiState.setOption(Display.uiState.lightingDetail, 1, -2081397363);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -1744462560);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -1896619985);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 1, -1910870934);
        Display.uiState.setOption(Display.uiState.quests, ValueEnum.current.value * 1597766067, -1977017405);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1739025131);
        if (client.renderer != null && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 1, -1728499876);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 1, -2093745059);
        OpcodeType.refreshDisplayMode(1729748788);
        // cpuUsage rises as the preset level falls across the shown presets: 0 at level 4, 1 at
        // level 3, and 2 at levels 2 and 1.
        Display.uiState.setOption(Display.uiState.cpuUsage, 1, -1724474263);
        // The tier writers choose this level for values above 50000 and up to 100000. Example:
        // 75000 applies this method and reports level 3.
        Display.uiState.setOption(Display.uiState.graphicsPreset, 3, -1774341019);
        PriorityLevel.applyDisplayFlags(1947495041);
        client.world.getEnvironment(-2108663319).refresh(-887206183);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 3).
     */
    public static void applyProfileTheta() {
        // Same option values and order as applyProfileEta; only the trailing int arguments differ.
        Display.uiState.setOption(Display.uiState.shadowQuality, 2, -1899780723);
        Display.uiState.setOption(Display.uiState.sounds, 2, -1732966855);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -1842025031);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -1991421580);
        Display.uiState.setOption(Display.uiState.textureDetail, 1, -1721905667);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 1, -2096335644);
        Display.uiState.setOption(Display.uiState.particles, 1, -1762426101);
        Display.uiState.setOption(Display.uiState.fog, 1, -2042539530);
        Display.uiState.setOption(Display.uiState.antiAliasing, 1, -2138701296);
        Display.uiState.setOption(Display.uiState.bloom, 1, -1705791961);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -2136498423);
        Display.uiState.setOption(Display.uiState.lightingDetail, 1, -1957201373);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -1738466884);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -1995300808);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 1, -2106266041);
        Display.uiState.setOption(Display.uiState.quests, ValueEnum.current.value * 1597766067, -1720222543);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -2120512546);
        if (client.renderer != null && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 1, -2066383590);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 1, -1789268942);
        OpcodeType.refreshDisplayMode(1646008230);
        Display.uiState.setOption(Display.uiState.cpuUsage, 1, -2143893525);
        // Level 3, as in applyProfileEta, so any of the level-3 copies leaves the preset option
        // identical.
        Display.uiState.setOption(Display.uiState.graphicsPreset, 3, -1829566913);
        PriorityLevel.applyDisplayFlags(-1414280852);
        client.world.getEnvironment(-2108663319).refresh(11614275);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 3).
     */
    public static void applyProfileIota() {
        // Another copy of the level-3 values of applyProfileEta, written in the same order with
        // different trailing int arguments.
        Display.uiState.setOption(Display.uiState.shadowQuality, 2, -2086036663);
        Display.uiState.setOption(Display.uiState.sounds, 2, -1908103127);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -1964866580);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -2108380583);
        Display.uiState.setOption(Display.uiState.textureDetail, 1, -2120652934);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 1, -2094921308);
        Display.uiState.setOption(Display.uiState.particles, 1, -1749769929);
        Display.uiState.setOption(Display.uiState.fog, 1, -2051739021);
        Display.uiState.setOption(Display.uiState.antiAliasing, 1, -1795461829);
        Display.uiState.setOption(Display.uiState.bloom, 1, -2013492812);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -2143158455);
        Display.uiState.setOption(Display.uiState.lightingDetail, 1, -2070005655);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -1880162755);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -1816370454);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 1, -2034658557);
        Display.uiState.setOption(Display.uiState.quests, ValueEnum.current.value * 1597766067, -2060268475);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1898670541);
        if (client.renderer != null && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 1, -1921185091);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 1, -1883464014);
        OpcodeType.refreshDisplayMode(1351845624);
        Display.uiState.setOption(Display.uiState.cpuUsage, 1, -1925623279);
        Display.uiState.setOption(Display.uiState.graphicsPreset, 3, -2068896875);
        PriorityLevel.applyDisplayFlags(11739823);
        client.world.getEnvironment(-2108663319).refresh(172729393);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 2).
     */
    public static void applyProfileKappa() {
        // Level-2 preset: shadows, sounds, ground blending and ground decoration at 1, and every
        // other fixed option, including character shadows and dynamic lighting, at 0, with
        // cpuUsage 2. Anti-aliasing is written before fog here, the reverse of the higher presets.
        Display.uiState.setOption(Display.uiState.shadowQuality, 1, -1691097478);
        Display.uiState.setOption(Display.uiState.sounds, 1, -2115468063);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -1791245076);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -1807037375);
        Display.uiState.setOption(Display.uiState.textureDetail, 0, -1914460926);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 0, -2136700822);
        Display.uiState.setOption(Display.uiState.particles, 0, -2022351812);
        Display.uiState.setOption(Display.uiState.antiAliasing, 0, -1976058380);
        Display.uiState.setOption(Display.uiState.fog, 0, -1812571472);
        Display.uiState.setOption(Display.uiState.bloom, 0, -1840128967);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -1833941818);
        Display.uiState.setOption(Display.uiState.lightingDetail, 0, -1663774571);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -1924767243);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -1865640431);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 0, -1950634174);
        Display.uiState.setOption(Display.uiState.quests, ValueEnum.current.value * 1597766067, -1826841019);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1814656860);
        if (null != client.renderer && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 0, -1696547254);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 0, -2061208629);
        OpcodeType.refreshDisplayMode(1458447496);
        Display.uiState.setOption(Display.uiState.cpuUsage, 2, -1709256614);
        // The tier writers choose this level for values above 10000 and up to 50000. Example:
        // 50000 exactly lands here and reports level 2.
        Display.uiState.setOption(Display.uiState.graphicsPreset, 2, -2023510490);
        PriorityLevel.applyDisplayFlags(-1084029398);
        client.world.getEnvironment(-2108663319).refresh(-761004281);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 2).
     */
    public static void applyProfileLambda() {
        // Same option values and order as applyProfileKappa; only the trailing int arguments
        // differ.
        Display.uiState.setOption(Display.uiState.shadowQuality, 1, -2123491369);
        Display.uiState.setOption(Display.uiState.sounds, 1, -1758704600);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -2116934160);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -2107270980);
        Display.uiState.setOption(Display.uiState.textureDetail, 0, -1647134500);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 0, -1902377604);
        Display.uiState.setOption(Display.uiState.particles, 0, -1756379108);
        Display.uiState.setOption(Display.uiState.antiAliasing, 0, -2076875237);
        Display.uiState.setOption(Display.uiState.fog, 0, -2038088443);
        Display.uiState.setOption(Display.uiState.bloom, 0, -1902381738);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -1654293832);
        Display.uiState.setOption(Display.uiState.lightingDetail, 0, -1761345281);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -1944293066);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -2064595016);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 0, -1894351948);
        Display.uiState.setOption(Display.uiState.quests, ValueEnum.current.value * 1597766067, -2082947686);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1664180870);
        if (null != client.renderer && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 0, -1943830063);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 0, -2079788114);
        OpcodeType.refreshDisplayMode(1847593152);
        Display.uiState.setOption(Display.uiState.cpuUsage, 2, -1814466606);
        Display.uiState.setOption(Display.uiState.graphicsPreset, 2, -1907423228);
        PriorityLevel.applyDisplayFlags(547519560);
        client.world.getEnvironment(-2108663319).refresh(-1266353622);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 4).
     */
    public static void applyProfileNu6() {
        // Repeats the level-4 values of applyProfileZeta in the same order; only the trailing int
        // arguments differ.
        Display.uiState.setOption(Display.uiState.shadowQuality, 2, -1830429955);
        Display.uiState.setOption(Display.uiState.sounds, 2, -1786514467);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -1913321996);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -2089591922);
        Display.uiState.setOption(Display.uiState.textureDetail, 1, -1641264669);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 1, -1916933875);
        Display.uiState.setOption(Display.uiState.particles, 1, -1640509052);
        Display.uiState.setOption(Display.uiState.fog, 1, -1691490510);
        Display.uiState.setOption(Display.uiState.antiAliasing, 2, -1824054078);
        Display.uiState.setOption(Display.uiState.bloom, 1, -1708944017);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 2, -1723029818);
        Display.uiState.setOption(Display.uiState.lightingDetail, 1, -2131151469);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -2140009357);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -1708603289);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 2, -2028821201);
        Display.uiState.setOption(Display.uiState.quests, 1597766067 * ValueEnum.current.value, -1749266614);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1751493404);
        if (client.renderer != null && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 1, -1683524489);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 1, -2049188826);
        OpcodeType.refreshDisplayMode(1471996039);
        Display.uiState.setOption(Display.uiState.cpuUsage, 0, -1754837054);
        Display.uiState.setOption(Display.uiState.graphicsPreset, 4, -1898991008);
        PriorityLevel.applyDisplayFlags(-1595164043);
        client.world.getEnvironment(-2108663319).refresh(-1782002194);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 3).
     */
    public static void applyProfileGamma() {
        // Repeats the level-3 values of applyProfileEta in the same order; only the trailing int
        // arguments differ.
        Display.uiState.setOption(Display.uiState.shadowQuality, 2, -1713433972);
        Display.uiState.setOption(Display.uiState.sounds, 2, -1954701440);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -2013432787);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -1759579691);
        Display.uiState.setOption(Display.uiState.textureDetail, 1, -1864259233);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 1, -1897445008);
        Display.uiState.setOption(Display.uiState.particles, 1, -2123470609);
        Display.uiState.setOption(Display.uiState.fog, 1, -1839902505);
        Display.uiState.setOption(Display.uiState.antiAliasing, 1, -1652559353);
        Display.uiState.setOption(Display.uiState.bloom, 1, -2054684058);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -2027742667);
        Display.uiState.setOption(Display.uiState.lightingDetail, 1, -2084682046);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -1988018602);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -2135081436);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 1, -2092048050);
        Display.uiState.setOption(Display.uiState.quests, ValueEnum.current.value * 1597766067, -2029726120);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1773367045);
        if (client.renderer != null && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 1, -2004926504);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 1, -1840821444);
        OpcodeType.refreshDisplayMode(1779292082);
        Display.uiState.setOption(Display.uiState.cpuUsage, 1, -1871743068);
        Display.uiState.setOption(Display.uiState.graphicsPreset, 3, -1757848153);
        PriorityLevel.applyDisplayFlags(-845094619);
        client.world.getEnvironment(-2108663319).refresh(-1215100053);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 3).
     */
    public static void applyProfileDelta() {
        // Repeats the level-3 values of applyProfileEta once more; any change to level 3 must be
        // made in all five copies.
        Display.uiState.setOption(Display.uiState.shadowQuality, 2, -1700753260);
        Display.uiState.setOption(Display.uiState.sounds, 2, -1694385585);
        Display.uiState.setOption(Display.uiState.groundBlending, 1, -1860608154);
        Display.uiState.setOption(Display.uiState.groundDecoration, 1, -1887612422);
        Display.uiState.setOption(Display.uiState.textureDetail, 1, -1740905904);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 1, -1908596515);
        Display.uiState.setOption(Display.uiState.particles, 1, -2038178396);
        Display.uiState.setOption(Display.uiState.fog, 1, -1851922434);
        Display.uiState.setOption(Display.uiState.antiAliasing, 1, -2009599908);
        Display.uiState.setOption(Display.uiState.bloom, 1, -1978479837);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -1965526783);
        Display.uiState.setOption(Display.uiState.lightingDetail, 1, -1933112087);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -1698627270);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -2086317900);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 1, -1947959789);
        Display.uiState.setOption(Display.uiState.quests, ValueEnum.current.value * 1597766067, -2025709963);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1805540355);
        if (client.renderer != null && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 1, -1653882399);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 1, -2083379758);
        OpcodeType.refreshDisplayMode(1350595668);
        Display.uiState.setOption(Display.uiState.cpuUsage, 1, -2092687159);
        Display.uiState.setOption(Display.uiState.graphicsPreset, 3, -1861108486);
        PriorityLevel.applyDisplayFlags(1107195371);
        client.world.getEnvironment(-2108663319).refresh(-540250532);
        client.preferencesChanged = true;
    }

    /**
     * Applies a fixed set of setting values (level 1).
     */
    public static void applyProfilePsi12(boolean flag) {
        // Level-1 preset: like level 2, but ground blending and ground decoration also drop to 0,
        // and lightingDetail is written third rather than after ambient occlusion.
        Display.uiState.setOption(Display.uiState.shadowQuality, 1, -1671197876);
        Display.uiState.setOption(Display.uiState.sounds, 1, -1991307555);
        Display.uiState.setOption(Display.uiState.groundBlending, 0, -1842693531);
        Display.uiState.setOption(Display.uiState.lightingDetail, 0, -1846930586);
        Display.uiState.setOption(Display.uiState.groundDecoration, 0, -1984669875);
        Display.uiState.setOption(Display.uiState.textureDetail, 0, -1796258156);
        Display.uiState.setOption(Display.uiState.flickeringEffects, 0, -2130116816);
        Display.uiState.setOption(Display.uiState.particles, 0, -1691869460);
        Display.uiState.setOption(Display.uiState.antiAliasing, 0, -1852134598);
        Display.uiState.setOption(Display.uiState.fog, 0, -2067298783);
        Display.uiState.setOption(Display.uiState.bloom, 0, -1973304549);
        Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -2032655208);
        Display.uiState.setOption(Display.uiState.depthOfField, 0, -2006400876);
        Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -1771057619);
        Display.uiState.setOption(Display.uiState.anisotropicFiltering, 0, -1895931597);
        Display.uiState.setOption(Display.uiState.quests, ValueEnum.current.value * 1597766067, -1881102148);
        Display.uiState.setOption(Display.uiState.customCursors, 0, -1839858261);
        if (null != client.renderer && client.renderer.isInitialized() && client.renderer.hasPendingSettings()) {
            client.renderer.applySettings();
        }
        Display.uiState.setOption(Display.uiState.characterShadows, 0, -2019813785);
        Display.uiState.setOption(Display.uiState.dynamicLighting, 0, -1809503115);
        OpcodeType.refreshDisplayMode(1762135228);
        Display.uiState.setOption(Display.uiState.cpuUsage, 2, -1715365792);
        // The tier writers choose this level for values of 10000 or less. Example: a benchmark
        // figure of 0 applies this method and reports level 1.
        Display.uiState.setOption(Display.uiState.graphicsPreset, 1, -2124122642);
        PriorityLevel.applyDisplayFlags(2080415422);
        client.world.getEnvironment(-2108663319).refresh(-162297433);
        client.preferencesChanged = true;
    }

    /**
     * Writes the encoded settings to the settings file.
     */
    public static void uploadSettingsData() {
        // Declared outside the try so the second block can close a file that was opened, even if
        // encoding or writing then failed.
        BackingStore request = null;
        try {
            // The true flag here differs from the false passed by the load methods. Both use an
            // empty first argument and the game type's cache name, so they address the preferences
            // file the load methods read.
            request = ScriptSystemOps.openPreferencesFile("", client.gameType.cacheName, true, (byte) 121);
            ByteReader data = Display.uiState.encode(-810226230);
            // Writes from offset 0 only the bytes the encoder filled, taken from the reader's
            // position rather than the array length, so unused capacity at the end of the buffer
            // is not stored.
            request.write(data.data, 0, 1035703165 * data.position, -496068664);
        } catch (Exception exception) {
            // ignore
        }
        // Every exception from opening, encoding or writing is swallowed, so a failed save reports
        // nothing to the caller. Closing is attempted in its own block so a write failure still
        // releases the handle.
        try {
            if (null != request) request.close(-1507707937);
        } catch (Exception exception) {
            // ignore
        }
    }

    /**
     * Writes the encoded settings to the settings file.
     */
    public static void uploadSettingsBackup() {
        // Same steps as uploadSettingsData with different trailing arguments; it swallows every
        // failure in the same way.
        BackingStore request = null;
        try {
            // Passes the same first three arguments as uploadSettingsData, so both write the
            // encoded uiState under the same name and cache.
            request = ScriptSystemOps.openPreferencesFile("", client.gameType.cacheName, true, (byte) 21);
            ByteReader data = Display.uiState.encode(-10866911);
            request.write(data.data, 0, 1035703165 * data.position, -665301947);
        } catch (Exception exception) {
            // ignore
        }
        try {
            if (null != request) request.close(-2108096535);
        } catch (Exception exception) {
            // ignore
        }
    }

    /**
     * Reads the settings file; returns default settings if it can't be read.
     */
    static GameSession loadFallbackArchive() {
        BackingStore request = null;
        // Built before any I/O, so every failure path, including a missing or unreadable file,
        // returns usable defaults rather than null.
        GameSession session = new GameSession(client.gameType, 0);
        try {
            request = ScriptSystemOps.openPreferencesFile("", client.gameType.cacheName, false, (byte) 49);
            // The buffer is sized to the whole reported file length, so the file is read
            // completely before any parsing starts.
            byte[] data = new byte[(int) request.length(463559835)];
            int written;
            // A read may return fewer bytes than asked, so the loop advances offset by each count
            // until the buffer is full. An empty file skips the loop and is parsed from an empty
            // buffer.
            for (int offset = 0; offset < data.length; offset += written) {
                written = request.read(data, offset, data.length - offset, -2004127554);
                // A count of -1 means the file ended before its reported length; the IOException
                // jumps to the catch so the default session is kept.
                if (-1 == written) throw new IOException();
            }
            // The session is replaced only after the whole file was read and parsed without
            // exception, so a partial read or a parse failure never yields a half-filled session.
            session = new GameSession(new ByteReader(data), client.gameType, 0);
        } catch (Exception exception) {
            // ignore
        }
        try {
            // Closing is tried separately and its failure is ignored, so the returned session is
            // the same whether or not close succeeds.
            if (null != request) request.close(-43990372);
        } catch (Exception exception) {
            // ignore
        }
        return session;
    }

    /**
     * Reads the settings file; returns default settings if it can't be read.
     */
    static GameSession loadConfigArchive() {
        BackingStore request = null;
        // Same read-and-parse steps as loadFallbackArchive with different trailing arguments; the
        // result is either the fully parsed file or the defaults built here.
        GameSession session = new GameSession(client.gameType, 0);
        try {
            request = ScriptSystemOps.openPreferencesFile("", client.gameType.cacheName, false, (byte) 102);
            byte[] data = new byte[(int) request.length(-1656028173)];
            int written;
            for (int offset = 0; offset < data.length; offset += written) {
                written = request.read(data, offset, data.length - offset, -2004127554);
                if (-1 == written) throw new IOException();
            }
            session = new GameSession(new ByteReader(data), client.gameType, 0);
        } catch (Exception exception) {
            // ignore
        }
        try {
            if (null != request) request.close(-1947937260);
        } catch (Exception exception) {
            // ignore
        }
        return session;
    }

    /**
     * Creates and dispatches a config buffer and returns its result.
     */
    public static int detectGraphicsTier() {
        // Builds a fresh config buffer, hands it to ClientActions.dispatch, and returns whatever
        // result that dispatch left in the buffer.
        ConfigPacketWriter buf = EntryProcessor.createBufferConfig(1196290530);
        ClientActions.dispatch(buf, (byte) 26);
        return buf.getResult(357206231);
    }

    /**
     * Creates and dispatches a config buffer and returns its result.
     */
    public static int detectMemoryTier() {
        // Same create, dispatch and read-back sequence as detectGraphicsTier, differing only in
        // the arguments passed.
        ConfigPacketWriter buf = EntryProcessor.createBufferConfig(1624030165);
        ClientActions.dispatch(buf, (byte) 31);
        return buf.getResult(-488141113);
    }

    /**
     * Creates and dispatches a config buffer and returns its result.
     */
    public static int detectDisplayTier() {
        // Same create, dispatch and read-back sequence as the other detect methods; the buffer is
        // not kept after its result is read.
        ConfigPacketWriter buf = EntryProcessor.createBufferConfig(-708341535);
        ClientActions.dispatch(buf, (byte) -106);
        return buf.getResult(118964838);
    }

    /**
     * Benchmarks the available renderers and records the results and flags in a buffer.
     */
    static ConfigPacketWriter buildSystemInfoBuffer() {
        // Gathers flag bits and figures; the caller gets this buffer back both when benchmarking
        // ran and when defaults were applied instead.
        ConfigPacketWriter json = new ConfigPacketWriter();
        int gpuTier = 0;
        int memoryTier = 0;
        int displayTier = 0;
        // Gates the toolkit-1 pass. It starts true and is cleared by forceSoftwareRendering or by
        // an outdated driver found in the toolkit-3 pass.
        boolean availableMemoryTier = true;
        // registered keeps the outcome of the last driver check; operational gates the toolkit-5
        // pass and is cleared only by disableVsync.
        boolean registered = true;
        boolean operational = true;
        // Only an OS name starting with "win" enables the toolkit-3 pass; lowMemoryMode below can
        // still turn it off again.
        if (client.osName.startsWith("win")) {
            memoryTier = 1;
        }
        if (forceSoftwareRendering) {
            json.setModeMask(16, -524809437);
            availableMemoryTier = false;
        }
        if (lowMemoryMode) {
            json.setModeMask(32, -524809437);
            memoryTier = 0;
        }
        if (disableVsync) {
            json.setModeMask(16384, -524809437);
            operational = false;
        }
        // Benchmarking runs if the toolkit-3 or toolkit-1 pass may still run; the toolkit-5 pass
        // alone is not enough. Example: forceSoftwareRendering on a non-"win" OS name clears both
        // and goes straight to ActorBase.applyDefaults.
        if (availableMemoryTier || 0 != memoryTier) {
            // Each figure stays -1 when its pass is skipped or throws before the measurement
            // returns, and the checks below treat -1 as missing.
            int gpuMemory = -1;
            int bufferCapacity = -1;
            int renderQueueDepth = -1;
            if (memoryTier != 0) {
                try {
                    // Toolkit 3 is tried first because its driver check can clear
                    // availableMemoryTier and so cancel the toolkit-1 pass that runs later.
                    Display.uiState.setOption(Display.uiState.benchmarkToolkit, 3, -1760990667);
                    Widget.saveSettings(-177639583);
                    bufferCapacity = BitLayout.measureFillRate(3, 1000, -432902554);
                    // Bit 4 and the driver check happen only if the active toolkit really became
                    // 3; otherwise availableMemoryTier is left as it was.
                    if (Display.uiState.activeToolkit.getValue(1389305483) == 3) {
                        json.setModeMask(4, -524809437);
                        RendererInfo mut = client.renderer.getGpuInfo();
                        // The driver version is multiplied and masked to its low 48 bits before it
                        // is compared with the vendor minimums below.
                        long memoryRegion = -6522163323405361867L * mut.driverVersion & 281474976710655L;
                        // minimum driver versions for PCI vendor ids 0x10DE and 0x1002
                        switch (-1390909085 * mut.vendorId) {
                            case 4318:
                                // This literal equals HIGH_QUALITY_LIMIT, so editing that field
                                // alone does not change the check. A driver below it sets bit 256
                                // and cancels the toolkit-1 pass, and vendor ids other than the
                                // two cases leave the flags untouched.
                                registered = memoryRegion >= 64425238954L;
                                availableMemoryTier &= registered;
                                if (!registered) json.setModeMask(256, -524809437);
                                break;
                            case 4098:
                                // This literal equals LOW_QUALITY_LIMIT; a driver below it sets
                                // bit 512 and cancels the toolkit-1 pass.
                                registered = memoryRegion >= 60129613779L;
                                availableMemoryTier &= registered;
                                if (!registered) json.setModeMask(512, -524809437);
                                break;
                        }
                    }
                } catch (Exception exception) {
                    // Any exception in this pass is recorded as bit 4096. bufferCapacity stays -1
                    // if the failure came before the measurement, but keeps its value if it came
                    // later, in the GPU info or driver check.
                    json.setModeMask(4096, -524809437);
                }
            }
            // The toolkit-5 figure is measured and recorded, but it takes no part in choosing
            // between toolkit 3 and toolkit 1 below.
            if (operational) {
                try {
                    Display.uiState.setOption(Display.uiState.benchmarkToolkit, 5, -2136218924);
                    Widget.saveSettings(-696554603);
                    renderQueueDepth = BitLayout.measureFillRate(5, 1000, -432902554);
                    // Bit 8192 marks that toolkit 5 really became active; an exception anywhere in
                    // this pass sets bit 32768 instead and leaves renderQueueDepth at -1 if
                    // measurement had not returned.
                    if (Display.uiState.activeToolkit.getValue(-633685565) == 5) {
                        json.setModeMask(8192, -524809437);
                    }
                } catch (Exception exception) {
                    json.setModeMask(32768, -524809437);
                }
            }
            // Runs last so the driver checks above can veto it. It selects benchmark toolkit 4,
            // measures with argument 1, and sets bit 2 when the active toolkit is 1; an exception
            // sets bit 2048.
            if (availableMemoryTier) {
                try {
                    Display.uiState.setOption(Display.uiState.benchmarkToolkit, 4, -1997695903);
                    Widget.saveSettings(1883303753);
                    gpuMemory = BitLayout.measureFillRate(1, 1000, -432902554);
                    if (Display.uiState.activeToolkit.getValue(-1620454666) == 1) {
                        json.setModeMask(2, -524809437);
                    }
                } catch (Exception exception) {
                    json.setModeMask(2048, -524809437);
                }
            }
            // Resets the benchmark toolkit option once every pass has run or failed; this happens
            // before the early return below, so it is reset on both paths.
            Display.uiState.setOption(Display.uiState.benchmarkToolkit, 0, -1675158565);
            // With neither a toolkit-1 nor a toolkit-3 figure, defaults are written and the buffer
            // is returned without any figures recorded, even if toolkit 5 produced one.
            if (gpuMemory == -1 && bufferCapacity == -1) {
                ActorBase.applyDefaults(json, -256041071);
                return json;
            }
            // All three figures are recorded, including any -1, under field ids that match their
            // toolkit numbers 3, 1 and 5.
            json.setFieldChecked(3, bufferCapacity, 1793884535);
            json.setFieldChecked(1, gpuMemory, 108951334);
            json.setFieldChecked(5, renderQueueDepth, 1450942605);
            // Scales the toolkit-3 figure by SCALE_FACTOR before comparing. A missing figure gives
            // (int)(-1 * 1.3f) = -1, so the -1 tests below still work. Example: 80000 becomes
            // 104000.
            int result = (int) (bufferCapacity * SCALE_FACTOR);
            // Toolkit 3 wins when both figures exceed 100000 or the scaled figure beats gpuMemory,
            // and it is passed gpuMemory unless that is -1. Example: 104000 against 90000 picks
            // toolkit 3 with 90000, while 65000 against 70000 picks toolkit 1 with 65000, the
            // scaled figure.
            if (result > 100000 && gpuMemory > 100000 || result > gpuMemory)
                ValueType.applyTimer(json, 3, -1 == gpuMemory ? result : gpuMemory, 1106669344);
            else ValueType.applyTimer(json, 1, -1 == result ? gpuMemory : result, 1880799876);
        } else ActorBase.applyDefaults(json, -256041071);
        return json;
    }

    /**
     * Picks a preset from the benchmark result and switches to the given renderer.
     */
    static void writeCacheTier(ConfigPacketWriter buffer, int cacheType, int value) {
        // The thresholds are strict comparisons against HIGH_THRESHOLD, MEDIUM_THRESHOLD and
        // LOW_THRESHOLD. Example: a value of exactly 100000 gives level
        // 3, and 10000 gives level 1.
        buffer.setRotationTimed(cacheType, 2014880003);
        int value01;
        // Example: 50001 selects applyProfileEta and level 3, while 50000 falls through to
        // applyProfileKappa and level 2.
        if (value > HIGH_THRESHOLD) {
            applyProfileZeta();
            value01 = 4;
        } else if (value > MEDIUM_THRESHOLD) {
            applyProfileEta();
            value01 = 3;
        } else if (value > LOW_THRESHOLD) {
            applyProfileKappa();
            value01 = 2;
        } else {
            applyProfilePsi12(true);
            value01 = 1;
        }
        // If the chosen toolkit is not already active, it is stored as the selected toolkit and
        // switched to; when it is already active, only the active-toolkit option is refreshed, so
        // no switch takes place.
        if (Display.uiState.activeToolkit.getValue(1168309416) != cacheType) {
            Display.uiState.setOption(Display.uiState.selectedToolkit, cacheType, -2118376908);
            CounterStateTriple.switchToolkit(cacheType, false, 1158815751);
        } else Display.uiState.refreshOption(Display.uiState.activeToolkit, true, -2128331294);

        // Saves after both the preset and the toolkit change so the stored settings include both;
        // the level reaches the buffer only after this save returns.
        Widget.saveSettings(-1654551689);
        buffer.setSpeedTimed(value01, 1527768243);
    }

    /**
     * Picks a preset from the benchmark result and switches to the given renderer.
     */
    static void writeSoundTier(ConfigPacketWriter buffer, int cacheType, int value) {
        // Same threshold rules as writeCacheTier: strict comparisons against the threshold
        // fields.
        buffer.setRotationTimed(cacheType, 653399326);
        // Identical in steps and profile choice to writeCacheTier; only the trailing int arguments
        // differ. Example: 100001 selects applyProfileZeta and level 4.
        int value01;
        if (value > HIGH_THRESHOLD) {
            applyProfileZeta();
            value01 = 4;
        } else if (value > MEDIUM_THRESHOLD) {
            applyProfileEta();
            value01 = 3;
        } else if (value > LOW_THRESHOLD) {
            applyProfileKappa();
            value01 = 2;
        } else {
            applyProfilePsi12(true);
            value01 = 1;
        }
        // Same switch-or-refresh choice as writeCacheTier: a toolkit that is already active is
        // refreshed rather than switched again.
        if (Display.uiState.activeToolkit.getValue(-476264919) != cacheType) {
            Display.uiState.setOption(Display.uiState.selectedToolkit, cacheType, -2063546378);
            CounterStateTriple.switchToolkit(cacheType, false, 1203100800);
        } else Display.uiState.refreshOption(Display.uiState.activeToolkit, true, -2127671786);

        Widget.saveSettings(-924594668);
        buffer.setSpeedTimed(value01, 1527768243);
    }

    /**
     * Picks a preset from the benchmark result and switches to the given renderer.
     */
    static void writeTextureTier(ConfigPacketWriter buffer, int cacheType, int value) {
        // Same threshold rules as writeCacheTier: strict comparisons against the threshold
        // fields.
        buffer.setRotationTimed(cacheType, 1994933530);
        // Identical in steps and profile choice to writeCacheTier. Example: a value of 0 or below
        // selects applyProfilePsi12 and level 1.
        int value01;
        if (value > HIGH_THRESHOLD) {
            applyProfileZeta();
            value01 = 4;
        } else if (value > MEDIUM_THRESHOLD) {
            applyProfileEta();
            value01 = 3;
        } else if (value > LOW_THRESHOLD) {
            applyProfileKappa();
            value01 = 2;
        } else {
            applyProfilePsi12(true);
            value01 = 1;
        }
        if (Display.uiState.activeToolkit.getValue(-2083047746) != cacheType) {
            Display.uiState.setOption(Display.uiState.selectedToolkit, cacheType, -1924166605);
            CounterStateTriple.switchToolkit(cacheType, false, 1489480805);
        } else Display.uiState.refreshOption(Display.uiState.activeToolkit, true, -2123482900);

        // The save comes after the preset and toolkit steps, as in the other tier writers, so the
        // level written next matches the saved preset.
        Widget.saveSettings(-1128835982);
        buffer.setSpeedTimed(value01, 1527768243);
    }

    /**
     * Picks a preset from the benchmark result and switches to the given renderer.
     */
    static void writeShadowTier(ConfigPacketWriter buffer, int cacheType, int value) {
        // Same threshold rules as writeCacheTier: strict comparisons against the threshold
        // fields.
        buffer.setRotationTimed(cacheType, 2128670462);
        // Identical in steps and profile choice to writeCacheTier. Example: 10001 selects
        // applyProfileKappa and level 2, while 10000 gives level 1.
        int value01;
        if (value > HIGH_THRESHOLD) {
            applyProfileZeta();
            value01 = 4;
        } else if (value > MEDIUM_THRESHOLD) {
            applyProfileEta();
            value01 = 3;
        } else if (value > LOW_THRESHOLD) {
            applyProfileKappa();
            value01 = 2;
        } else {
            applyProfilePsi12(true);
            value01 = 1;
        }
        if (Display.uiState.activeToolkit.getValue(1744448962) != cacheType) {
            Display.uiState.setOption(Display.uiState.selectedToolkit, cacheType, -2128348531);
            CounterStateTriple.switchToolkit(cacheType, false, 1454818193);
        } else Display.uiState.refreshOption(Display.uiState.activeToolkit, true, -2127518781);

        // Saves before the level is written to the buffer, the same order the other tier writers
        // keep.
        Widget.saveSettings(-934570941);
        buffer.setSpeedTimed(value01, 1527768243);
    }

    /**
     * Pushes the current widget's dependent id if its dependency type is 1, else -1.
     *
     * @param stack   Script execution stack
     * @param opcode  Unused
     */
    static final void push(ScriptFrame stack, int opcode) {
        try {
            // Reads from the secondary block when useSecondary is set, else from the primary. A
            // null block or file throws a NullPointerException here, which is rewrapped below.
            ColorTable widget = (stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock).currentFile;
            // Increments the stored size first, then writes at the new size minus one, the slot
            // just above the previous top, so exactly one value is pushed on either branch.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 1 == 748170195 * widget.modelType ? widget.modelId * -1330175209 : -1;
            return;
        } catch (RuntimeException e) {
            // Any RuntimeException is rewrapped by ErrorReporter with this method's tag, so a
            // failure reports where it happened.
            throw ErrorReporter.wrap(e, new StringBuilder().append("aw.qi(").append(')').toString());
        }
    }

    /**
     * Sets the flag value of entry {@code slot} in group 23.
     *
     * @param slot   Entry id
     * @param suffix Flag value
     * @param dummy  Unused
     */
    static void setSpotAnimationFlag(int slot, boolean suffix, int dummy) {
        try {
            // Fetches entry slot of group 23 from the shared cache; if the lookup returns null,
            // the touch call throws and the exception is rewrapped below.
            Packet config = CacheFlusher.getCachedEntry(23, slot);
            // The entry is touched before its value changes, and the new value is written only
            // after touch returns.
            config.touch(1507520212);
            config.value = (suffix ? 1 : 0) * -1160527675;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aw.aa(").append(')').toString());
        }
    }

    /**
     * Pops an object id and pushes its transform id A if set and B is unset, else the id itself.
     *
     * @param stack   Script execution stack
     * @param opcode  Unused
     */
    static final void pushTransformedObjectId(ScriptFrame stack, byte opcode) {
        try {
            // Pops the object id: the size drops by one first and the slot at the new size is
            // read. With the push below, the stack size ends unchanged.
            int value = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            // A null entry, or one of another class, throws (on the field read or the cast) and is
            // rewrapped below with this method's tag.
            ObjectDefinition2 config = (ObjectDefinition2) BoostableStat.definitionCache.get(value, -1271307173);
            // Examples: transformIdB -1 with transformIdA 5 pushes 5; B -1 with A -1 pushes the
            // original id; any B other than -1 pushes the original id whatever A holds.
            if (config.transformIdB * -278064569 == -1 && config.transformIdA * -1070009353 >= 0)
                stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = config.transformIdA * -1070009353;
            else stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = value;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aw.ade(").append(')').toString());
        }
    }
}
