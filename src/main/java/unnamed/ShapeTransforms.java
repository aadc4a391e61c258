/*
 * Holds two identical spring-style integrators for a point chasing a target, a menu layout
 * routine, and a script branch on equal longs. The integrators project the target offset and the
 * current velocity onto three axes put through rotateCopy, add a stiffness-weighted pull, divide
 * by divisor, and move position by the new velocity. Out-of-range or invalid states snap position
 * to target instead. The layout routine returns nothing; its results go into client and other
 * shared static fields.
 */
package unnamed;

public class ShapeTransforms {
   static int scale;
   static Buffer pendingOp;

   ShapeTransforms() throws Throwable {
      try {
         // Always throws, so the class is never instantiated and only its static members are used.
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tp.<init>(" + ')');
      }
   }

   public static void emitTransformed(float step, Handler position, Quaternion rotation, Handler target, Handler velocity, Handler stiffness, float divisor, float maxDistance, float minDistance) {
      // Reaching the target ends the step, with velocity left as it is.
      if (target.equalsVector(position)) {
         return;
      }

      Handler origin = Handler.obtain(0.0F, 0.0F, 0.0F);
      Handler offset = Handler.obtainCopyPooled(Handler.difference(target, position));
      offset.rotateCopy(rotation);
      Handler localOffset = Handler.difference(offset, origin);
      float distance = localOffset.length();
      // The spring runs only with finite stiffness.x, a non-NaN position.x and a distance within
      // minDistance and maxDistance; anything else snaps position onto target and zeroes velocity.
      if (stiffness.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x) && !(distance > maxDistance) && !(distance < minDistance)) {
         rotation.negateImag();
         Handler axisX = Handler.obtain(1.0F, 0.0F, 0.0F);
         Handler axisY = Handler.obtain(0.0F, 1.0F, 0.0F);
         Handler axisZ = Handler.obtain(0.0F, 0.0F, 1.0F);
         axisX.rotateCopy(rotation);
         axisY.rotateCopy(rotation);
         axisZ.rotateCopy(rotation);
         // Dot products with the three axes give velocity's components along them.
         Handler localVelocity = Handler.obtainCopyPooled(Handler.obtain(Handler.dotStatic(axisX, velocity), Handler.dotStatic(axisY, velocity), Handler.dotStatic(axisZ, velocity)));
         Handler force = Handler.obtain(localOffset.x * stiffness.x, localOffset.y * stiffness.y, localOffset.z * stiffness.z);
         // Adds offset times stiffness times step, then divides by divisor. Offset (2,0,0),
         // stiffness (3,3,3), step 0.5, zero velocity and divisor 2 give local velocity (1.5,0,0).
         localVelocity.addScaled(force, step);
         localVelocity.divideScalar(divisor);
         // The local components are recombined along the axes and copied into velocity before
         // position moves by velocity times step; in the example that is 0.75 along axisX.
         Handler worldVelocity = Handler.scaledCopy(axisX, localVelocity.x);
         worldVelocity.addScaled(axisY, localVelocity.y);
         worldVelocity.addScaled(axisZ, localVelocity.z);
         velocity.copyFrom(worldVelocity);
         position.add(Handler.scaledCopy(velocity, step));
      } else {
         position.copyFrom(target);
         velocity.zero();
      }
   }

   /**
    * Same integrator as emitTransformed, step for step.
    */
   public static void emitTransformedCopy(float step, Handler position, Quaternion rotation, Handler target, Handler velocity, Handler stiffness, float divisor, float maxDistance, float minDistance) {
      if (target.equalsVector(position)) {
         return;
      }

      Handler origin = Handler.obtain(0.0F, 0.0F, 0.0F);
      Handler offset = Handler.obtainCopyPooled(Handler.difference(target, position));
      offset.rotateCopy(rotation);
      Handler localOffset = Handler.difference(offset, origin);
      float distance = localOffset.length();
      if (stiffness.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x) && !(distance > maxDistance) && !(distance < minDistance)) {
         rotation.negateImag();
         Handler axisX = Handler.obtain(1.0F, 0.0F, 0.0F);
         Handler axisY = Handler.obtain(0.0F, 1.0F, 0.0F);
         Handler axisZ = Handler.obtain(0.0F, 0.0F, 1.0F);
         axisX.rotateCopy(rotation);
         axisY.rotateCopy(rotation);
         axisZ.rotateCopy(rotation);
         Handler localVelocity = Handler.obtainCopyPooled(Handler.obtain(Handler.dotStatic(axisX, velocity), Handler.dotStatic(axisY, velocity), Handler.dotStatic(axisZ, velocity)));
         Handler force = Handler.obtain(localOffset.x * stiffness.x, localOffset.y * stiffness.y, localOffset.z * stiffness.z);
         localVelocity.addScaled(force, step);
         localVelocity.divideScalar(divisor);
         Handler worldVelocity = Handler.scaledCopy(axisX, localVelocity.x);
         worldVelocity.addScaled(axisY, localVelocity.y);
         worldVelocity.addScaled(axisZ, localVelocity.z);
         velocity.copyFrom(worldVelocity);
         position.add(Handler.scaledCopy(velocity, step));
      } else {
         position.copyFrom(target);
         velocity.zero();
      }
   }

   static void positionTooltip(int x, int y, byte dummy) {
      try {
         // While tooltipState is inactive, a single-entry menu does not open, and in debug mode
         // neither does a two-entry one whose pending label matches the resolved labelSource text.
         if (!ThreadUtil.tooltipState.active) {
            if (client.menuEntryCount * -1410835387 == 1) {
               return;
            }

            if (ScriptOps3.debugEnabled && client.menuEntryCount * -1410835387 == 2 && ColorTables.pendingQueue.label.equals(FontHolder.labelSource.resolve(client.language, -1034442302))) {
               return;
            }
         }
      
         BitmapFont font = Alignment.prepareCamera(-1703722911);
         // Width starts at the resolved labelText width and grows to the widest entry or group.
         int width = font.getWidth(FontHolder.labelText.resolve(client.language, -350781253), 324084682);
         int height;
         if (!client.menuCollapsed) {
            for(QueueEntry entry = (QueueEntry) client.menuEntries.first(-2089024316); entry != null; entry = (QueueEntry) client.menuEntries.next((byte) 59)) {
               int entryWidth = ScreenFader.computeNameHash(entry, font, 16777215);
               if (entryWidth > width) {
                  width = entryWidth;
               }
            }

            width += 8;
            // Height is 21 plus one row per entry; menuHeight uses 26 or 22 in place of 21, chosen
            // by menuBaselineRows.
            height = 21 + client.menuEntryCount * -1410835387 * (117625805 * client.menuRowHeight);
            client.menuHeight = (117625805 * client.menuRowHeight * (-1410835387 * client.menuEntryCount) + (client.menuBaselineRows ? 26 : 22)) * -1973167391;
         } else {
            for(RequestGroup queue = (RequestGroup) client.menuGroupList.peekFirst((byte) -37); queue != null; queue = (RequestGroup) client.menuGroupList.peekNext(68585304)) {
               int entryWidth;
               // A group with one pending entry is measured by that entry; larger groups are
               // measured by evaluateWithSetting.
               if (queue.pendingCount * -430587295 == 1) {
                  entryWidth = ScreenFader.computeNameHash((QueueEntry) queue.entries.link.value, font, 16777215);
               } else {
                  entryWidth = Helper.evaluateWithSetting(queue, font, -2014677664);
               }

               if (entryWidth > width) {
                  width = entryWidth;
               }
            }

            width += 8;
            height = 117625805 * client.menuRowHeight * (client.menuGroupCount * -821554531) + 21;
            client.menuHeight = (-821554531 * client.menuGroupCount * (client.menuRowHeight * 117625805) + (client.menuBaselineRows ? 26 : 22)) * -1973167391;
         }

         // After the +8 and +10 the menu is 18 wider than its widest text.
         width += 10;
         // Centred on x, pulled left to fit within the pingStatus width, then clamped at 0: with x
         // 100, width 118 and limit 130, left goes from 41 to 12.
         int left = x - width / 2;
         if (width + left > ScreenSettings.pingStatus * 893721729) {
            left = 893721729 * ScreenSettings.pingStatus - width;
         }

         if (left < 0) {
            left = 0;
         }

         // Top starts at y and is clamped the same way against the client height.
         int top = y;
         if (height + y > client.clientHeight * 599347441) {
            top = client.clientHeight * 599347441 - height;
         }

         if (top < 0) {
            top = 0;
         }

         client.menuX = left * 32173741;
         Scaling.tally = top * 112621455;
         LoopMode.frameCounter = width * 394363935;
         // A random offset from 0 to 23 is stored before the menu is marked open.
         client.menuFadeOffset = (int)(Math.random() * 24.0D) * -737103601;
         client.menuOpen = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tp.s(" + ')');
      }
   }

   static final void jumpIfEqual(ScriptFrame frame, int dummy) {
      try {
         frame.altStackSize -= 931367834;
         // Pops two longs and, when they are equal, adds the operand at the current pc to pc as a
         // jump; both values are popped either way.
         if (frame.longStack[frame.altStackSize * -83841275] == frame.longStack[1 + frame.altStackSize * -83841275]) {
            frame.pc += frame.intOperands[2062372493 * frame.pc] * -227138491;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tp.be(" + ')');
      }
   }
}
