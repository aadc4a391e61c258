/*
 * Decodes a polymorphic component from a ByteReader and gives every component default lifecycle
 * hooks. Each fromStream factory reads a short type code, resolves it with BitmapFont.findById and
 * builds the matching subclass from the same buffer. The four factories share one type table and
 * differ only in the marker passed to readShort. This class has a single constructor, which reads
 * the tag, so every subclass constructor consumes the tag right after the type code and before its
 * own fields. The class also holds static helpers that send a config packet, forward a script
 * trigger and clear four ColorTable caches.
 */
package unnamed;

public abstract class Component2 {
   /**
    * Set once in the constructor. It holds the read value multiplied by a constant, not the raw
    * short.
    */
   public final int tag;

   // Builds the subclass that matches the type code read from the buffer; unknown codes give null
   static Component2 fromStreamA(ByteReader buffer) {
      // The type code is the first thing read. findById turns it into a TypeCode whose id drives
      // the switch.
      TypeCode type = BitmapFont.findById(buffer.readShort((short)-26646), -1267794256);
      Component2 component = null;
      int kind = type.id;
      // The switch runs on the id multiplied by a constant, not on the raw id. Values 17, 20 and
      // 25, and anything outside 0..30, match no case and leave component null.
      switch(kind * -604899127) {
      case 0:
         // Each constructor receives the buffer positioned just after the type code and reads its
         // own fields from there.
         component = new TextComponent(buffer);
         break;
      case 1:
         component = new WidgetTask(buffer);
         break;
      case 2:
         component = new SpriteComponent(buffer);
         break;
      case 3:
         component = new TextSendTask(buffer);
         break;
      case 4:
         component = new ParticleTask(buffer);
         break;
      case 5:
         // Values 5 and 30 both build LongKeyedAction and differ only in the boolean: false here,
         // true for 30.
         component = new LongKeyedAction(buffer, false);
         break;
      case 6:
         component = new ModelDrawTask(buffer);
         break;
      case 7:
         // GraphicSpawn is built for four switch values, each with its own pair of int arguments:
         // 7 gives (1,1), 9 gives (0,0), 12 gives (0,1) and 24 gives (1,0).
         component = new GraphicSpawn(buffer, 1, 1);
         break;
      case 8:
         component = new LabelTask(buffer);
         break;
      case 9:
         component = new GraphicSpawn(buffer, 0, 0);
         break;
      case 10:
         component = new MenuComponent(buffer);
         break;
      case 11:
         component = new ListComponent(buffer);
         break;
      case 12:
         component = new GraphicSpawn(buffer, 0, 1);
         break;
      case 13:
         component = new ToggleComponent(buffer);
         break;
      case 14:
         component = new SliderComponent(buffer);
         break;
      case 15:
         component = new ScriptComponent(buffer);
         break;
      case 16:
         component = new VarpAction(buffer);
         break;
      case 18:
         component = new CameraAction(buffer);
         break;
      case 19:
         component = new ZoneAction(buffer);
         break;
      case 21:
         component = new EffectAction(buffer);
         break;
      case 22:
         component = new ScriptedAction(buffer);
         break;
      case 23:
         component = new ButtonComponent(buffer);
         break;
      case 24:
         component = new GraphicSpawn(buffer, 1, 0);
         break;
      case 26:
         component = new TextureStageTask(buffer);
         break;
      case 27:
         component = new ClientStateSync(buffer);
         break;
      case 28:
         component = new UiUtil(buffer);
         break;
      case 29:
         component = new ImageComponent(buffer);
         break;
      case 30:
         // This last case needs no break, because nothing follows it.
         component = new LongKeyedAction(buffer, true);
      }

      return component;
   }

   /**
    * A no-op in the base class. onAttach, onDetach and onFocus are empty here as well.
    */
   void reset() {
   }

   void onTick(byte dummy) {
      try {
         // The empty body does nothing on a tick unless a subclass overrides it.
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eo.t(" + ')');
      }
   }

   public abstract void update();

   /**
    * run forwards to draw, so a subclass's draw is what a run executes unless run is overridden
    * too.
    */
   public abstract void draw(byte dummy);

   /** Runs the cutscene action (its tagged draw step), as the cutscene loop calls it. */
   void run(byte dummy) {
      draw(dummy);
   }

   public abstract void release();

   boolean isVisible() {
      // The base answer is always true. isActive and isInteractive behave the same way.
      return true;
   }

   boolean isActive() {
      return true;
   }

   void onAttach() {
   }

   void onDetach() {
   }

   void onFocus() {
   }

   Component2(ByteReader buffer) {
      try {
         // Reads an unsigned big-endian short and stores it multiplied by a constant. Every
         // subclass constructor must call this constructor, so the tag is always the first field
         // read after the type code.
         this.tag = buffer.getUnsignedShortBE(1780791789) * -2097076495;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eo.<init>(" + ')');
      }
   }

   static Component2 fromStreamB(ByteReader buffer) {
      // The same table as fromStreamA, apart from the readShort marker. A change to the cases has
      // to be copied into all four factories or the same stream will decode differently depending
      // on the entry point.
      TypeCode type = BitmapFont.findById(buffer.readShort((short)-29345), -1267794256);
      Component2 component = null;
      int kind = type.id;
      switch(kind * -604899127) {
      case 0:
         component = new TextComponent(buffer);
         break;
      case 1:
         component = new WidgetTask(buffer);
         break;
      case 2:
         component = new SpriteComponent(buffer);
         break;
      case 3:
         component = new TextSendTask(buffer);
         break;
      case 4:
         component = new ParticleTask(buffer);
         break;
      case 5:
         component = new LongKeyedAction(buffer, false);
         break;
      case 6:
         component = new ModelDrawTask(buffer);
         break;
      case 7:
         component = new GraphicSpawn(buffer, 1, 1);
         break;
      case 8:
         component = new LabelTask(buffer);
         break;
      case 9:
         component = new GraphicSpawn(buffer, 0, 0);
         break;
      case 10:
         component = new MenuComponent(buffer);
         break;
      case 11:
         component = new ListComponent(buffer);
         break;
      case 12:
         component = new GraphicSpawn(buffer, 0, 1);
         break;
      case 13:
         component = new ToggleComponent(buffer);
         break;
      case 14:
         component = new SliderComponent(buffer);
         break;
      case 15:
         component = new ScriptComponent(buffer);
         break;
      case 16:
         component = new VarpAction(buffer);
         break;
      case 18:
         component = new CameraAction(buffer);
         break;
      case 19:
         component = new ZoneAction(buffer);
         break;
      case 21:
         component = new EffectAction(buffer);
         break;
      case 22:
         component = new ScriptedAction(buffer);
         break;
      case 23:
         component = new ButtonComponent(buffer);
         break;
      case 24:
         component = new GraphicSpawn(buffer, 1, 0);
         break;
      case 26:
         component = new TextureStageTask(buffer);
         break;
      case 27:
         component = new ClientStateSync(buffer);
         break;
      case 28:
         component = new UiUtil(buffer);
         break;
      case 29:
         component = new ImageComponent(buffer);
         break;
      case 30:
         component = new LongKeyedAction(buffer, true);
      }

      return component;
   }

   static Component2 fromStreamC(ByteReader buffer) {
      // The same type table again. Unknown values return null, as in the other factories.
      TypeCode type = BitmapFont.findById(buffer.readShort((short)7048), -1267794256);
      Component2 component = null;
      int kind = type.id;
      switch(kind * -604899127) {
      case 0:
         component = new TextComponent(buffer);
         break;
      case 1:
         component = new WidgetTask(buffer);
         break;
      case 2:
         component = new SpriteComponent(buffer);
         break;
      case 3:
         component = new TextSendTask(buffer);
         break;
      case 4:
         component = new ParticleTask(buffer);
         break;
      case 5:
         component = new LongKeyedAction(buffer, false);
         break;
      case 6:
         component = new ModelDrawTask(buffer);
         break;
      case 7:
         component = new GraphicSpawn(buffer, 1, 1);
         break;
      case 8:
         component = new LabelTask(buffer);
         break;
      case 9:
         component = new GraphicSpawn(buffer, 0, 0);
         break;
      case 10:
         component = new MenuComponent(buffer);
         break;
      case 11:
         component = new ListComponent(buffer);
         break;
      case 12:
         component = new GraphicSpawn(buffer, 0, 1);
         break;
      case 13:
         component = new ToggleComponent(buffer);
         break;
      case 14:
         component = new SliderComponent(buffer);
         break;
      case 15:
         component = new ScriptComponent(buffer);
         break;
      case 16:
         component = new VarpAction(buffer);
         break;
      case 18:
         component = new CameraAction(buffer);
         break;
      case 19:
         component = new ZoneAction(buffer);
         break;
      case 21:
         component = new EffectAction(buffer);
         break;
      case 22:
         component = new ScriptedAction(buffer);
         break;
      case 23:
         component = new ButtonComponent(buffer);
         break;
      case 24:
         component = new GraphicSpawn(buffer, 1, 0);
         break;
      case 26:
         component = new TextureStageTask(buffer);
         break;
      case 27:
         component = new ClientStateSync(buffer);
         break;
      case 28:
         component = new UiUtil(buffer);
         break;
      case 29:
         component = new ImageComponent(buffer);
         break;
      case 30:
         component = new LongKeyedAction(buffer, true);
      }

      return component;
   }

   boolean isInteractive(int dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eo.j(" + ')');
      }
   }

   static Component2 fromStreamD(ByteReader buffer) {
      // The same type table as the other three factories. Keep the cases in step with them.
      TypeCode type = BitmapFont.findById(buffer.readShort((short)-24375), -1267794256);
      Component2 component = null;
      int kind = type.id;
      switch(kind * -604899127) {
      case 0:
         component = new TextComponent(buffer);
         break;
      case 1:
         component = new WidgetTask(buffer);
         break;
      case 2:
         component = new SpriteComponent(buffer);
         break;
      case 3:
         component = new TextSendTask(buffer);
         break;
      case 4:
         component = new ParticleTask(buffer);
         break;
      case 5:
         component = new LongKeyedAction(buffer, false);
         break;
      case 6:
         component = new ModelDrawTask(buffer);
         break;
      case 7:
         component = new GraphicSpawn(buffer, 1, 1);
         break;
      case 8:
         component = new LabelTask(buffer);
         break;
      case 9:
         component = new GraphicSpawn(buffer, 0, 0);
         break;
      case 10:
         component = new MenuComponent(buffer);
         break;
      case 11:
         component = new ListComponent(buffer);
         break;
      case 12:
         component = new GraphicSpawn(buffer, 0, 1);
         break;
      case 13:
         component = new ToggleComponent(buffer);
         break;
      case 14:
         component = new SliderComponent(buffer);
         break;
      case 15:
         component = new ScriptComponent(buffer);
         break;
      case 16:
         component = new VarpAction(buffer);
         break;
      case 18:
         component = new CameraAction(buffer);
         break;
      case 19:
         component = new ZoneAction(buffer);
         break;
      case 21:
         component = new EffectAction(buffer);
         break;
      case 22:
         component = new ScriptedAction(buffer);
         break;
      case 23:
         component = new ButtonComponent(buffer);
         break;
      case 24:
         component = new GraphicSpawn(buffer, 1, 0);
         break;
      case 26:
         component = new TextureStageTask(buffer);
         break;
      case 27:
         component = new ClientStateSync(buffer);
         break;
      case 28:
         component = new UiUtil(buffer);
         break;
      case 29:
         component = new ImageComponent(buffer);
         break;
      case 30:
         component = new LongKeyedAction(buffer, true);
      }

      return component;
   }

   public static int readVersion(int dummy) {
      try {
         // Runs the toolkit benchmark, queues its outcome for the server, then returns the
         // graphics preset level the benchmark applied (as ClientSettingsManager.detectGraphicsTier).
         ConfigPacketWriter packet = EntryProcessor.createBufferConfig(-1706330813);
         ClientActions.sendConfig(packet, (byte)-32);
         return packet.getResult(-86727331);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eo.t(" + ')');
      }
   }

   static final void runTrigger(ScriptFrame frame, byte dummy) {
      try {
         // Which of the two refs is used depends on the frame's useSecondary flag.
         ComponentSlot ref = frame.useSecondary?frame.secondaryBlock:frame.primaryBlock;
         // The chosen slot's currentFile is passed together with the frame to
         // ScriptStackOps.storeCollectionValue, which does the actual work.
         ScriptStackOps.storeCollectionValue(ref.currentFile, frame, -2138879126);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eo.rt(" + ')');
      }
   }

   public static void resetCursors(int dummy) {
      try {
         // Clears the four LRU caches held statically on ColorTable: models, textures, graphics
         // and shapes. The method resets nothing else.
         ColorTable.lruModels.clear(-475321428);
         ColorTable.lruTextures.clear(-222600137);
         ColorTable.lruGraphics.clear(-300824914);
         ColorTable.lruShapes.clear(18834739);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eo.p(" + ')');
      }
   }
}
