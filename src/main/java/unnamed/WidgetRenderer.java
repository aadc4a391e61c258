/*
 * Draws a button made of a tiled title bar and a translucent body, loading the bar sprites on
 * first use, and holds one script operation that pushes a value onto a ScriptFrame's int stack.
 * The bar sprites live in static fields of other classes (LevelKind.middleTile,
 * ArchiveLoader.settings, SceneVertex.sharedBuffer), so once loaded they are reused by later
 * calls. Each method rethrows RuntimeException through ExceptionWrapper.wrapException with a tag.
 */
package unnamed;

public class WidgetRenderer {

   /**
    * None of these constants is read inside this class, and several share a value, so their values
    * do not tell them apart.
    */
   public static final int CONST_01 = 3;
   public static final int CONST_02 = 2;
   public static final int CONST_03 = 4;
   static final float CONST_04 = 1.0F;
   public static final int CONST_05 = 32;
   public static final int CONST_06 = 64;
   public static final int CONST_07 = 4;
   public static final int CONST_08 = 3;
   public static final int CONST_09 = 0;
   public static final int CONST_10 = 7;
   public static final int CONST_11 = 8;
   public static final int CONST_12 = 16;
   public static final int CONST_13 = 32;
   public static final int CONST_14 = 0;
   public static final int CONST_15 = 256;
   public static final int CONST_16 = 3;
   public static final int CONST_17 = 1024;
   public static final int CONST_18 = 2048;
   public static final int CONST_19 = 4096;
   public static final int CONST_20 = 4;
   public static final int CONST_21 = 16384;
   public static final int CONST_22 = 32768;
   public static final int CONST_23 = 65536;
   public static final int CONST_24 = 131072;
   public static final int CONST_25 = 262144;
   public static final int CONST_26 = 524288;
   public static final int CONST_27 = 1048576;
   public static final int CONST_28 = 1;
   public static final int CONST_29 = 2;
   public static final int CONST_30 = 4;
   public static final int CONST_31 = 1;
   public static final int CONST_32 = 16;
   public static final int CONST_33 = 2;
   public static final int CONST_34 = 4;
   public static final int CONST_35 = 8;
   public static final int CONST_36 = 16;
   public static final int CONST_37 = 32;
   public static final float CONST_38 = 1.0F;
   public static final int CONST_39 = 2;
   public static final int CONST_40 = 2;
   public static final int CONST_41 = 1;
   public static final int CONST_42 = 8192;
   public static final int CONST_43 = 2;
   public static final int CONST_44 = 4;
   public static final int CONST_45 = 0;
   public static final float CONST_46 = 1.0F;
   public static final int CONST_47 = 2;
   public static final int CONST_48 = 1;
   public static final int CONST_49 = 0;
   public static final float CONST_50 = 1.0F;
   public static final int CONST_51 = 2;
   public static final int CONST_52 = 3;
   public static final int CONST_53 = 0;
   public static final int CONST_54 = 1;
   public static final int CONST_55 = 8;
   public static final float CONST_56 = 0.0F;
   public static final int CONST_57 = 0;
   public static final int CONST_58 = 1;
   public static final int CONST_59 = 1;
   public static final int CONST_60 = 128;
   public static final int CONST_61 = 4;
   public static final int CONST_62 = 2;
   public static final int CONST_63 = 1;
   public static final int CONST_64 = 1;
   public static final int CONST_65 = 1;
   public static final int CONST_66 = 3;
   public static final int CONST_67 = 4;
   public static final int CONST_68 = 5;
   public static final int CONST_69 = 0;
   public static final int CONST_70 = 2;
   public static final int CONST_71 = 512;
   public static final float CONST_72 = 1.0F;
   public static final float CONST_73 = 0.25F;
   public static final int CONST_74 = 1;
   static final float CONST_75 = 0.0F;
   public static final int CONST_76 = 5;
   public static final float CONST_77 = 1.0F;
   public static final int CONST_78 = 2;
   public static final int CONST_79 = 2;
   public static final float CONST_80 = 1.0F;
   public static final int CONST_81 = 1;
   public static final int CONST_82 = 1;
   public static final int CONST_83 = 1;
   public static final int CONST_84 = 2;
   public static final int CONST_85 = 4;
   public static final int CONST_86 = 1;
   public static final int CONST_87 = 2;
   public static final float CONST_88 = 0.0F;
   public static final int CONST_89 = 3;
   public static final int CONST_90 = 15;
   public static final int CONST_91 = 8;
   static int counter;

   /**
    * Always throws Error, so no instance is made and the class serves only through static members.
    */
   WidgetRenderer() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.<init>(" + ')');
      }
   }

   static void drawButtonWithText(BaseRenderer renderer, int x, int y, int width, int height, int titleHeight, WidgetDrawer textDrawer, BitmapFont font, String text, int ignored) {
      try {
         // Opacity for both fills is 255 minus two scaled fade values, floored at 0; values of 40
         // and 20 give 195, and a sum over 255 gives 0.
         int alpha = 255 - ValueType.alphaLevel * -511211215 - client.menuFadeOffset * -1578885649;
         if(alpha < 0) {
            alpha = 0;
         }

         // Sprites are built only when both source files report ready; until then the title bar is
         // a flat fill in the fill color, with alpha in the top byte.
         if(null == LevelKind.middleTile || null == ArchiveLoader.settings) {
            if(RangeTable.pendingOp.isFileReady(782974243 * ModeKind.pendingCount, (byte)-22) && RangeTable.pendingOp.isFileReady(-319220841 * ClientHandle.handleState, (byte)81)) {
               LevelKind.middleTile = renderer.createSprite(ModelKeys.loadFirstFrameRange(RangeTable.pendingOp, 782974243 * ModeKind.pendingCount, 0), true);
               ModelKey edge = ModelKeys.loadFirstFrameRange(RangeTable.pendingOp, -319220841 * ClientHandle.handleState, 0);
               ArchiveLoader.settings = renderer.createSprite(edge, true);
               // The right cap is built from the same key after resetState, so it has to be
               // created after the left cap; swapping the order would give the left cap the reset
               // state.
               edge.resetState();
               SceneVertex.sharedBuffer = renderer.createSprite(edge, true);
            } else {
               renderer.drawRegion(x, y, width, titleHeight, alpha << 24 | -445378137 * ValueType.fillColor, 1);
            }
         }

         if(null != LevelKind.middleTile && ArchiveLoader.settings != null) {
            // Both caps are counted as wide as the left one; with width 100, cap 10 and middle 16,
            // (100 - 20) / 16 = 5 tiles cover x+10 to x+90, and any remainder of the division is
            // left bare.
            int tileCount = (width - ArchiveLoader.settings.getWidth() * 2) / LevelKind.middleTile.getWidth();

            for(int tileIndex = 0; tileIndex < tileCount; ++tileIndex) {
               LevelKind.middleTile.draw(x + ArchiveLoader.settings.getWidth() + tileIndex * LevelKind.middleTile.getWidth(), y);
            }

            // The left cap sits at x, and the right cap sits flush with x + width, using its own
            // width.
            ArchiveLoader.settings.draw(x, y);
            SceneVertex.sharedBuffer.draw(x + width - SceneVertex.sharedBuffer.getWidth(), y);
         }

         // Text starts 3 pixels in and is centred in a 20-pixel band: with a scaled baseY of 12
         // the baseline is y + 12 + (20 - 12)/2 = y + 16; its color is forced opaque.
         textDrawer.drawText(text, 3 + x, y + font.baseY * -1744737569 + (20 - -1744737569 * font.baseY) / 2, -16777216 | -1886141939 * OperandResolver.cachedValue, -1, -1473864236);
         // The body fill starts under the title bar and takes the rest of the height, with the
         // same alpha as the fallback bar.
         renderer.drawRegion(x, titleHeight + y, width, height - titleHeight, alpha << 24 | -445378137 * ValueType.fillColor, 1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.af(" + ')');
      }
   }

   static final void pushConstant(ScriptFrame frame, byte ignored) {
      try {
         // Pushes the scaled GameHolder.manager.gender onto the int stack.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -295142389 * GameHolder.manager.gender;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "df.ww(" + ')');
      }
   }

   /**
    * The plane of the tile position Mode2.processGameTick reports (bits 28 and up of the packed
    * position, beside ScriptOpcodes.scriptDepth and TargetTile.tileY), read as
    * {@code targetPlane * -1544323367}: the plane of the minimap walk's target (SceneRegion.handleMenuAction,
    * opcode 23 with key 1, which also sets client.positionChanged).
    */
   static int targetPlane;
}
