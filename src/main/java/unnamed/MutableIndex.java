/*
 * Holds a single scaled int and a set of static handlers that read their operands from a
 * ScriptFrame's int and string stacks. The handlers render a component chosen by a popped hash,
 * concatenate two strings, push four results about a queue entry, push -1, and set a component's
 * scroll position within its content. Another handler puts a fixed set of graphics options back in
 * place. Each wraps any RuntimeException through ErrorWrapper with a tag naming the method.
 */
package unnamed;

public class MutableIndex {

    public int value;

    public MutableIndex(int value) {
        try {
            // value holds the argument times the constant, not the raw argument.
            this.value = 34326133 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ww.<init>(" + ')');
        }
    }

    static final void renderInterface(ScriptFrame stack, byte dummy) {
        try {
            // The popped hash packs the section in its high 16 bits: 0x00050003 selects
            // ColorTable.sections[5]. The shift is arithmetic, so a negative hash gives a negative
            // index and a wrapped exception.
            int componentHash = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            PacketSink.applyParsedKey(BitMask.getComponent(componentHash, 374286068), ColorTable.sections[componentHash >> 16], stack, 16777215);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ww.pb(" + ')');
        }
    }

    static final void concatStrings(ScriptFrame stack, int dummy) {
        try {
            // After the pointer moves back, first is the deeper string and second the one just
            // above it, so first + second keeps their push order.
            String first = (String) stack.stringStack[(stack.objSp -= 887521474) * 201286561];
            String second = (String) stack.stringStack[1 + 201286561 * stack.objSp];
            // The pointer moves forward again and the result overwrites the slot that held first,
            // so two strings are replaced by one.
            stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = first + second;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ww.acs(" + ')');
        }
    }

    static final void pushScriptResults(QueueEntry ref, ScriptFrame stack, int dummy) {
        try {
            // Pushes one int and then three strings in this order, so a reader pops the formatted
            // int array first.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = PageCache2.getRegionFlag(ref, -1938796118);
            stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = TypeHolder.getText(ref, -560788314);
            stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = CounterStateSimple.pickText(ref, -1179029954);
            stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = ModeSelector2.formatIntArray(ref, (byte) 121);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ww.v(" + ')');
        }
    }

    static final void pushInvalid(ScriptFrame stack, int dummy) {
        try {
            // Pushes a single -1 onto the int stack and pops nothing.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ww.agh(" + ')');
        }
    }

    static final void updateScrollbars(ColorTable entry, ScriptContext loader, ScriptFrame stack, int dummy) {
        try {
            // Pops two ints at once. The lower one becomes the X position and the one above it the
            // Y position.
            stack.intStackSize -= -1210124010;
            entry.scrollPosX = 801155269 * stack.intStack[stack.intStackSize * -524809437];
            // Clamped against scrollWidth minus width, then against 0. With scrollWidth 100 and
            // width 40, a request of 80 becomes 60 and -5 becomes 0. When the content is narrower,
            // say scrollWidth 30 and width 40, the limit is -10 and the second check raises it to
            // 0.
            if (742692365 * entry.scrollPosX > entry.scrollWidth * -1270313167 - entry.width * 471256771) {
                entry.scrollPosX = -1114744651 * entry.scrollWidth - 1954354191 * entry.width;
            }
            if (742692365 * entry.scrollPosX < 0) {
                entry.scrollPosX = 0;
            }
            entry.scrollPosY = -682302473 * stack.intStack[1 + -524809437 * stack.intStackSize];
            // The same two clamps apply vertically, using scrollHeight and height.
            if (entry.scrollPosY * -944058937 > 932398847 * entry.scrollHeight - -1015179909 * entry.height) {
                entry.scrollPosY = -1413898999 * entry.scrollHeight - 1393773229 * entry.height;
            }
            if (entry.scrollPosY * -944058937 < 0) {
                entry.scrollPosY = 0;
            }
            // Runs only after both axes are clamped, so the visible refresh sees the final
            // positions.
            TaskWrapper.markVisible(entry, (byte) 42);
            // The widget is opened by baseX only when baseY reads -1 and the context is not
            // shared.
            if (-1 == entry.baseY * 1416782733 && !loader.shared) {
                SceneRegion.openWidget(1191272663 * entry.baseX, (byte) 87);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ww.cq(" + ')');
        }
    }

    public static void logoutCleanup(byte dummy) {
        try {
            // Each option is written in a fixed order, mostly to constants. quests alone takes its
            // value from ValueEnum.current.
            Display.uiState.setOption(Display.uiState.shadowQuality, 2, -2086652257);
            Display.uiState.setOption(Display.uiState.sounds, 2, -1718523706);
            Display.uiState.setOption(Display.uiState.groundBlending, 1, -1940372192);
            Display.uiState.setOption(Display.uiState.groundDecoration, 1, -1662348561);
            Display.uiState.setOption(Display.uiState.textureDetail, 1, -1727341937);
            Display.uiState.setOption(Display.uiState.flickeringEffects, 1, -1878232125);
            Display.uiState.setOption(Display.uiState.particles, 1, -2081660793);
            Display.uiState.setOption(Display.uiState.fog, 1, -2111504523);
            Display.uiState.setOption(Display.uiState.antiAliasing, 1, -1805647533);
            Display.uiState.setOption(Display.uiState.bloom, 1, -1780968054);
            Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -1831012069);
            Display.uiState.setOption(Display.uiState.lightingDetail, 1, -1981394133);
            Display.uiState.setOption(Display.uiState.depthOfField, 0, -1985941604);
            Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -1682967226);
            Display.uiState.setOption(Display.uiState.anisotropicFiltering, 1, -1880087140);
            Display.uiState.setOption(Display.uiState.quests, 1597766067 * ValueEnum.current.value, -1689048177);
            Display.uiState.setOption(Display.uiState.customCursors, 0, -2085838343);
            // Leaves extended mode only when a toolkit exists, is active and reports extended
            // mode. A null toolkit skips the call.
            if (null != client.toolkit && client.toolkit.isActive() && client.toolkit.hasExtendedMode()) {
                client.toolkit.leaveExtendedMode();
            }
            Display.uiState.setOption(Display.uiState.characterShadows, 1, -2019964668);
            Display.uiState.setOption(Display.uiState.dynamicLighting, 1, -1940937416);
            // Runs after the shadow and lighting options above and before cpuUsage and the preset
            // are set.
            OpcodeType.refreshDisplayMode(1831723690);
            Display.uiState.setOption(Display.uiState.cpuUsage, 1, -2003445816);
            Display.uiState.setOption(Display.uiState.graphicsPreset, 3, -1991726963);
            PriorityLevel.applyDisplayFlags(-496112985);
            client.world.getToolkit(-2108663319).refresh(-30432827);
            // Set last. Any exception earlier in the method is rethrown before this line, leaving
            // the flag unset.
            client.settingsChanged = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ww.m(" + ')');
        }
    }

}
