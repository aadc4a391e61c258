/*
 * Supplies a component's menu entries and reads fields from menu keys. Three instance methods read
 * the target record of an ObjectKey through getValueAt, with the selector bytes 55, 54 and 124;
 * each returns -1 when the target is RecordField.NONE. The static addPlayerMenuOptions queues
 * entries through BaseRegistry.queueRequest in a fixed order. That order is: an optional targeting
 * entry, then options 9 down to 5, then a display-name entry, then options 4 down to 0, and last a
 * description entry when settings allow one.
 */
package unnamed;

final class PlayerActionMenu extends Constants2
{
    static BitmapFont cache;

    @Override
    Object getMenuEntry(final ObjectKey e) {
        if (e.target == RecordField.NONE) {
            return -1;
        }
        // Returns the record's value for selector 55 unchanged; -1 above stands for "no record".
        return e.target.getValueAt((byte)55);
    }

    @Override
    Object apply(final ObjectKey e, final byte b) {
        try {
            if (e.target == RecordField.NONE) {
                return -1;
            }
            return e.target.getValueAt((byte)54);
        }
        catch (RuntimeException error) {
            // Failures are rethrown wrapped with this method's tag.
            throw ExceptionWrapper.wrapException(error, "agx.f(" + ')');
        }
    }

    PlayerActionMenu(final BitLayout isaac, final int initialValue, final boolean warn, final boolean resetOnInc) {
        // The last argument of the base constructor is always null for this menu.
        super(isaac, initialValue, warn, resetOnInc, null);
    }

    @Override
    Object getMenuEntryAlt(final ObjectKey e) {
        if (e.target == RecordField.NONE) {
            return -1;
        }
        return e.target.getValueAt((byte)124);
    }

    static void addPlayerMenuOptions(final ColorTable player, final int slot, final int flags, final int baseCursor) {
        try {
            if (client.targetModeActive) {
                // The ParamType for the pressed state, or null when Widget.pressedState is -1 (the
                // scaled value).
                final ParamType currentActiveSpell = (ParamType)((-381576811 * Widget.pressedState != -1) ? StreamLoader.sharedHolder.lookup(-381576811 * Widget.pressedState, -583429023) : null);
                // Three conditions: the settings must allow targeting, bit 0x20 of the scaled
                // target flags must be set, and there must be either no ParamType or a player
                // parameter that differs from its default. Only then is the "verb name -> player"
                // entry queued, with action 58.
                if (client.getComponentSettings(player).allowsTargeting(-2133460791) && 0 != (-2106941375 * client.targetFlags & 0x20) && (currentActiveSpell == null || player.getIntParam(-381576811 * Widget.pressedState, -86227553 * currentActiveSpell.defaultValue, -1496290236) != -86227553 * currentActiveSpell.defaultValue)) {
                    BaseRegistry.queueRequest(client.targetVerb, client.targetName + " " + TextTags.arrowSeparator + " " + player.defaultName, ModeSelector2.pendingX * -258903393, 58, -634445299 * player.fadeTime, 0L, player.baseY * 1416782733, player.baseX * 1191272663, true, false, player.baseY * 1416782733 << 32 | player.baseX * 1191272663, false, 142139813);
                }
            }
            // Options 9 down to 5 are queued with action 1007, and option i passes i + 1 (option 9
            // passes 10). An option whose name is null is skipped.
            for (int i = 9; i >= 5; --i) {
                final String s = OpcodeReader.getOptionName(player, i, (byte)(-13));
                if (null != s) {
                    BaseRegistry.queueRequest(s, player.defaultName, getOptionCursor(player, i, (byte)8), 1007, player.fadeTime * -634445299, i + 1, 1416782733 * player.baseY, 1191272663 * player.baseX, true, false, player.baseY * 1416782733 << 32 | player.baseX * 1191272663, false, 142139813);
                }
            }
            // A non-null display name is queued with action 25, and the cursor is taken from
            // dragParentId.
            final String itemMenuOptions = ItemSlotUpdater.getDisplayName(player, (byte)(-89));
            if (itemMenuOptions != null) {
                BaseRegistry.queueRequest(itemMenuOptions, player.defaultName, player.dragParentId * -1783816001, 25, player.fadeTime * -634445299, 0L, 1416782733 * player.baseY, 1191272663 * player.baseX, true, false, 1416782733 * player.baseY << 32 | player.baseX * 1191272663, false, 142139813);
            }
            // Options 4 down to 0 use action 57 and pass i + 1, so option 0 passes 1. The cursor
            // for each comes from getOptionCursor.
            for (int j = 4; j >= 0; --j) {
                final String s2 = OpcodeReader.getOptionName(player, j, (byte)(-1));
                if (null != s2) {
                    BaseRegistry.queueRequest(s2, player.defaultName, getOptionCursor(player, j, (byte)8), 57, -634445299 * player.fadeTime, j + 1, 1416782733 * player.baseY, 1191272663 * player.baseX, true, false, 1416782733 * player.baseY << 32 | 1191272663 * player.baseX, false, 142139813);
                }
            }
            // Only when the settings allow a description: the tooltip, or if there is none the
            // language text, is queued with action 30, an empty name and cursor -1.
            if (client.getComponentSettings(player).allowsDescription(-1569922704)) {
                if (null != player.tooltip) {
                    BaseRegistry.queueRequest(player.tooltip, "", -1, 30, player.fadeTime * -634445299, 0L, player.baseY * 1416782733, 1191272663 * player.baseX, true, false, player.baseY * 1416782733 << 32 | 1191272663 * player.baseX, false, 142139813);
                }
                else {
                    BaseRegistry.queueRequest(FontHolder.strings.getText(client.language, -1408187217), "", -1, 30, -634445299 * player.fadeTime, 0L, player.baseY * 1416782733, player.baseX * 1191272663, true, false, player.baseY * 1416782733 << 32 | player.baseX * 1191272663, false, 142139813);
                }
            }
        }
        catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "agx.e(" + ')');
        }
    }

    /**
     * The cursor of option op of a component (ColorTable.opCursors, which decode and the setters fill
     * with -1 where an option has none), or -1 when the component gives that option no cursor.
     * The option menu above passes it to BaseRegistry.queueRequest for each component option.
     */
    static int getOptionCursor(ColorTable component, int op, byte dummy) {
        if (component.opCursors == null || op < 0 || op >= component.opCursors.length) {
            return -1;
        }
        return component.opCursors[op];
    }
}
