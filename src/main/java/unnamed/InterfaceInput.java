package unnamed;

/**
 * The mouse and the key batch of a tick reaching the components of the open root interface
 * (client.pendingRegion) and its open sub-interfaces: each listener array's script runs, as a
 * ScriptEvent for its component (ScriptRunner.run), when its event happens. A press of button 1
 * runs the click listener (primaryNode) of the topmost component under it that has one, which then
 * holds the mouse: its hold listener (onHold) runs each tick until the release (onRelease); the
 * component under the mouse gets its mouse-over listener (secondaryNode) when the mouse enters it
 * and its mouse-leave listener (onMouseLeave) when it leaves; every key press of the batch runs
 * the key listener (resolvedValue, set by the key listener op PacketSink.applyParsedKey) of every
 * shown component that has one. A listener whose script id is -1 names no script. An interface
 * opened before its group was in (CallbackPump.dispatchSlot) is dispatched again each tick while it
 * stays open, so its components' load listeners (onLoad) run once it is in.
 */
final class InterfaceInput {

   /** The component the held button was pressed on, until its release. */
   static ColorTable pressed;

   /** The component under the mouse at the last tick. */
   static ColorTable hovered;

   /** Whether a press of this tick was a component's (its click listener ran, and may have hidden it or opened another). */
   static boolean pressTaken;

   /** The interfaces opened before their group was in, with their keys: CallbackPump.dispatchSlot waits for them here. */
   static final java.util.Map<Integer, int[]> awaitingLoad = new java.util.LinkedHashMap<Integer, int[]>();

   /**
    * A later open of the same id replaces its keys; the LinkedHashMap keeps the order of the first
    * open.
    */
   static void awaitLoad(int id, int[] keys) {
      awaitingLoad.put(id, keys);
   }

   /** Dispatches again each awaited interface still open (the root, or a sub-interface); one not in yet waits on. */
   static void dispatchAwaited() {
      // Works on a copy and clears first, so a dispatchSlot that calls awaitLoad again for an
      // interface still not in leaves it waiting for the next tick instead of looping in this
      // pass.
      java.util.Map<Integer, int[]> awaited = new java.util.LinkedHashMap<Integer, int[]>(awaitingLoad);
      awaitingLoad.clear();
      for (java.util.Map.Entry<Integer, int[]> entry : awaited.entrySet()) {
         // An interface closed meanwhile is dropped and never retried.
         if (isOpen(entry.getKey())) {
            CallbackPump.dispatchSlot(entry.getKey(), entry.getValue(), 0);
         }
      }
   }

   /** Whether an interface is the root (client.pendingRegion) or open in a component (client.openSubInterfaces). */
   static boolean isOpen(int id) {
      if (client.pendingRegion * 1163530439 == id) {
         return true;
      }
      for (SubInterface sub = (SubInterface) client.openSubInterfaces.first(0); sub != null; sub = (SubInterface) client.openSubInterfaces.next(0)) {
         if (sub.id * -2031022099 == id) {
            return true;
         }
      }
      return false;
   }

   /** The mouse, the held button and the key batch of this tick, from client.tick once loading is done. */
   static void process() {
      // Reset before any event of the tick, so a true never carries over from the last one.
      pressTaken = false;
      dispatchAwaited();
      int root = client.pendingRegion * 1163530439;
      // With no loaded root, the held and hovered components are forgotten, so no hold or leave
      // listener runs for a component that is not shown.
      if (root == -1 || ColorTable.sections == null || root >= ColorTable.sections.length || ColorTable.sections[root] == null) {
         pressed = hovered = null;
         return;
      }
      MouseInput mouse = (MouseInput) client.canvasHandle;
      // The events of the tick (the front buffer swapped in by setFlags), read in place: the game tick polls them too.
      for (Node2 node = mouse.frontBuffer.sentinel.next; node != null && node != mouse.frontBuffer.sentinel; node = node.next) {
         PooledEntry event = (PooledEntry) node;
         // Kind 0 is a press and kind 3 a release; every other kind is ignored here.
         int kind = event.type * 220482657;
         int x = event.length * -493363225;
         int y = event.mask * -327739423;
         if (kind == 0) {
            ColorTable target = componentAt(x, y, true);
            if (target != null) {
               // A new press replaces any held component without running that component's release
               // listener.
               pressed = target;
               pressTaken = true;
               run(target, target.primaryNode, x, y, -1, 0);
            }
         } else if (kind == 3 && pressed != null) {
            ColorTable released = pressed;
            // Cleared before the release listener runs, so no hold listener fires for it later in
            // this tick.
            pressed = null;
            run(released, released.onRelease, x, y, -1, 0);
         }
      }
      int mouseX = mouse.getIndex(0);
      int mouseY = mouse.getDepth((byte) 1);
      // Hold runs after the events, so a component pressed this tick gets its first hold in the
      // same tick.
      if (pressed != null) {
         run(pressed, pressed.onHold, mouseX, mouseY, -1, 0);
      }
      ColorTable over = componentAt(mouseX, mouseY, false);
      // Enter and leave fire only when the component under the mouse changes, and the leave runs
      // before the enter.
      if (over != hovered) {
         if (hovered != null) {
            run(hovered, hovered.onMouseLeave, mouseX, mouseY, -1, 0);
         }
         hovered = over;
         if (over != null) {
            run(over, over.secondaryNode, mouseX, mouseY, -1, 0);
         }
      }
      transmit(root, mouseX, mouseY);
      // Every key goes to every shown component with a key listener, not just one; shown is
      // rebuilt for each key, since a listener may hide or open components.
      for (int index = 0; index < client.keyEventCount * -2142855343; index++) {
         CounterRecord key = client.keyEvents[index];
         int code = key.readTag((byte) 0);
         char character = key.charAt(0);
         for (ColorTable component : shown(root)) {
            if (component.resolvedValue != null) {
               run(component, component.resolvedValue, mouseX, mouseY, code, character);
            }
         }
      }
   }

   /** How many entries of the changed vars, inventories and stats rings the transmit listeners have seen. */
   static int varsSeen, inventoriesSeen, statsSeen;

   /** The chat history's change stamp (client.refreshCount, set as SceneLoc.register stores a message) the chat transmit listeners have seen. */
   static int chatSeen;

   /**
    * The transmit listeners: a var, inventory or stat change since the last tick (client.changedVars,
    * changedInventories, changedStats: rings of the last 64 ids) runs, for every shown component, the var transmit
    * listener (textHandler, triggers sceneIdsA), the inventory one (sceneObjectsG, invTriggers) and the stat one
    * (sceneObjectsH, tintTable) when one of the changed ids is among its triggers, or on any change without triggers.
    */
   static void transmit(int root, int mouseX, int mouseY) {
      int vars = client.changedVarCount * -545791909;
      int inventories = client.changedInventoryCount * 716789071;
      int stats = client.changedStatCount * 142134483;
      // The components are walked only when one of the three counts has moved.
      if (vars != varsSeen || inventories != inventoriesSeen || stats != statsSeen) {
         for (ColorTable component : shown(root)) {
            if (component.textHandler != null && changed(client.changedVars, varsSeen, vars, component.sceneIdsA)) {
               run(component, component.textHandler, mouseX, mouseY, -1, 0);
            }
            if (component.sceneObjectsG != null && changed(client.changedInventories, inventoriesSeen, inventories, component.invTriggers)) {
               run(component, component.sceneObjectsG, mouseX, mouseY, -1, 0);
            }
            if (component.sceneObjectsH != null && changed(client.changedStats, statsSeen, stats, component.tintTable)) {
               run(component, component.sceneObjectsH, mouseX, mouseY, -1, 0);
            }
         }
      }
      // A message stood in the chat history since the last tick: the chat transmit listener (content) of every shown component.
      if (client.refreshCount != chatSeen) {
         chatSeen = client.refreshCount;
         for (ColorTable component : shown(root)) {
            if (component.content != null) {
               run(component, component.content, mouseX, mouseY, -1, 0);
            }
         }
      }
      // The seen counts advance even when no component listens, so old changes never fire on a
      // later tick.
      varsSeen = vars;
      inventoriesSeen = inventories;
      statsSeen = stats;
   }

   /** Whether the ring's entries from one count to another (the last 64 at most) hold one of the triggers; any entry when there are none. */
   static boolean changed(int[] ring, int from, int to, int[] triggers) {
      // Equal counts mean no new entries in the ring.
      if (from == to) {
         return false;
      }
      if (triggers == null) {
         return true;
      }
      // Only the last 64 ids are still in the ring: from 10 to 100, entries 36..99 are checked, at
      // slots index & 63.
      for (int index = Math.max(from, to - 64); index < to; index++) {
         for (int trigger : triggers) {
            if (ring[index & 0x3f] == trigger) {
               return true;
            }
         }
      }
      return false;
   }

   /** Runs a listener's script for its component, with the event's mouse position, key code and typed character. */
   static void run(ColorTable component, Object[] listener, int x, int y, int keyCode, int keyChar) {
      // A listener is its script id followed by its arguments; null, empty or id -1 runs nothing.
      if (listener == null || listener.length == 0 || ((Integer) listener[0]).intValue() == -1) {
         return;
      }
      ScriptEvent event = new ScriptEvent();
      event.args = listener;
      // The event's source and its component are both the component whose listener fires.
      event.source = event.component = component;
      event.mouseX = x * 615194579;
      event.mouseY = y * 1308386141;
      event.keyCode = keyCode * 1722666799;
      event.keyChar = keyChar * 109565979;
      ScriptRunner.run(event, 0);
   }

   /**
    * The topmost shown component at a canvas point (the last in drawing order, a sub-interface's after its holder's)
    * with a click, hold or release listener (listened) or with a mouse-over or mouse-leave listener; null when none.
    */
   static ColorTable componentAt(int x, int y, boolean listened) {
      ColorTable found = null;
      // Each later match overwrites found, so the last one in drawing order, the topmost, is
      // returned.
      for (ColorTable component : shown(client.pendingRegion * 1163530439)) {
         boolean has = listened ? component.primaryNode != null || component.onHold != null || component.onRelease != null
               : component.secondaryNode != null || component.onMouseLeave != null;
         if (has) {
            int left = absoluteX(component);
            int top = absoluteY(component);
            // The right and bottom edges are exclusive: a component 10 wide at x 0 covers x 0..9.
            if (x >= left && y >= top && x < left + component.width * 471256771 && y < top + component.height * -1015179909) {
               found = component;
            }
         }
      }
      return found;
   }

   /** The shown components of an interface in drawing order, each followed by those of a sub-interface open in it. */
   static java.util.List<ColorTable> shown(int id) {
      java.util.List<ColorTable> list = new java.util.ArrayList<ColorTable>();
      addShown(id, list, 0);
      return list;
   }

   private static void addShown(int id, java.util.List<ColorTable> list, int depth) {
      // The depth cap of 8 stops a cycle of sub-interfaces from recursing without end.
      if (depth > 8 || id < 0 || id >= ColorTable.sections.length || ColorTable.sections[id] == null) {
         return;
      }
      for (ColorTable component : ColorTable.sections[id].slots) {
         if (component == null || isHidden(component)) {
            continue;
         }
         list.add(component);
         // The open sub-interfaces are keyed by the component they are open in.
         SubInterface sub = (SubInterface) client.openSubInterfaces.get(component.baseX * 1191272663);
         if (sub != null) {
            addShown(sub.id * -2031022099, list, depth + 1);
         }
      }
   }

   /** Hidden itself or below a hidden parent. */
   static boolean isHidden(ColorTable component) {
      // A component is hidden when it or any parent up to the root is hidden.
      for (ColorTable at = component; at != null; at = parent(at)) {
         if (client.isHidden(at)) {
            return true;
         }
      }
      return false;
   }

   /** The layer holding a component (its parentId), or for a sub-interface's top component the component it is open in; null at the root. */
   static ColorTable parent(ColorTable component) {
      int parentId = component.parentId * -1299563319;
      if (parentId != -1) {
         return BitMask.findCachedDefinition(parentId, 0);
      }
      // A top component has no parentId; the top 16 bits of its id name its interface, and the
      // sub-interface with that id gives the holding component through its key.
      int group = component.baseX * 1191272663 >>> 16;
      for (SubInterface sub = (SubInterface) client.openSubInterfaces.first(0); sub != null; sub = (SubInterface) client.openSubInterfaces.next(0)) {
         if (sub.id * -2031022099 == group) {
            return BitMask.findCachedDefinition((int) (sub.key * 2432536641669018133L), 0);
         }
      }
      return null;
   }

   /** The canvas x of a component: its laid-out x (offsetH) and its parents', less their scroll. */
   static int absoluteX(ColorTable component) {
      int x = component.offsetH * -1858195671;
      for (ColorTable at = parent(component); at != null; at = parent(at)) {
         // Each parent adds its position and takes off its scroll: a child at 5 in a parent at 100
         // scrolled by 20 sits at 85.
         x += at.offsetH * -1858195671 - at.scrollPosX * 742692365;
      }
      return x;
   }

   /** The canvas y of a component: its laid-out y (sizeScale) and its parents', less their scroll. */
   static int absoluteY(ColorTable component) {
      int y = component.sizeScale * 1459329423;
      for (ColorTable at = parent(component); at != null; at = parent(at)) {
         y += at.sizeScale * 1459329423 - at.scrollPosY * -944058937;
      }
      return y;
   }
}
