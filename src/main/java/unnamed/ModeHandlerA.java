/*
 * A circular doubly linked list whose sentinel node links to itself when empty, so that head and
 * tail operations need no null checks. Nodes are appended at the tail and taken from the head, and
 * several methods are the same operation under different names. A walk starts with advanceFrom or
 * one of its copies, which return a node and park the shared cursor field on its successor;
 * nextCursor then continues from that field and `NodeIterator2` provides for-each iteration. Two
 * unrelated static routines sit alongside: moveAlongPath stamps the current tick into the world's
 * tile-cycle map and walks tiles from a start point toward a target, flood-filling render flags at
 * the first tile whose collision flags carry bit 4; applyName sets the text of a cached entry.
 */
package unnamed;

import java.util.Iterator;

// Doubly linked list of nodes; the sentinel node marks both the head and the tail.
public class ModeHandlerA implements Iterable {
	
	 /**
	  * Node the next nextCursor call will return, or null once a walk has reached the sentinel;
	  * every walk method writes this one field, so two interleaved walks over the same list
	  * disturb each other.
	  */
	 BaseNode cursor;
     /**
      * Never returned by any getter or walk; the list is empty exactly when sentinel.next is the
      * sentinel itself.
      */
     public BaseNode sentinel;

	 public BaseNode startCursor(byte unused) {
	  try {
	   // A null start means begin at the head, so an empty list returns null and clears the
	   // cursor.
	   return this.advanceFrom((BaseNode)null, (byte)1);
	  } catch (RuntimeException e) {
	   throw ExceptionWrapper.wrapException(e, "ye.g(" + ')');
	  }
	 }
	
	 // Links the node at the tail, unlinking it first if it is in a list.
	 public void appendNode(BaseNode node) {
	  // A non-null prev is taken to mean the node is still linked somewhere; it is unlinked first
	  // so its old neighbours do not keep pointing at it once its links are overwritten.
	  if(null != node.prev) {
	   node.unlinkDual((byte)77);
	  }
	
	  // The node's own links are set before its neighbours are patched, because node.prev and
	  // node.next are the handles used to reach them; on an empty list both neighbours are the
	  // sentinel, so the node becomes the only element.
	  node.prev = this.sentinel.prev;
	  node.next = this.sentinel;
	  node.prev.next = node;
	  node.next.prev = node;
	 }
	
	 /**
	  * Same tail link as appendNode, except that failures are wrapped with a location tag.
	  */
	 public void pushBack(BaseNode node, int unused) {
	  try {
	   if(null != node.prev) {
	    node.unlinkDual((byte) 60);
	   }
	
	   node.prev = this.sentinel.prev;
	   node.next = this.sentinel;
	   node.prev.next = node;
	   node.next.prev = node;
	  } catch (RuntimeException e) {
	   throw ExceptionWrapper.wrapException(e, "ye.i(" + ')');
	  }
	 }
	
	 // Removes and returns the head node, or null if the list is empty.
	 public BaseNode pollFirst(byte unused) {
	  try {
	   BaseNode first = this.sentinel.next;
	   // Only the sentinel can point back to itself, so this comparison is the empty-list test.
	   if (first == this.sentinel) {
	    return null;
	   } else {
	    first.unlinkDual((byte) 80);
	    return first;
	   }
	  } catch (RuntimeException e) {
	   throw ExceptionWrapper.wrapException(e, "ye.f(" + ')');
	  }
	 }
	
	 /** pushBack under the name the archive connection's request queues use (SessionManager, ServerConnection). */
	 public void addLast(BaseNode node, int unused) {
	  pushBack(node, unused);
	 }

	 /** startCursor under the name the request queues use: the head, the walk's cursor past it. */
	 public BaseNode peekFirst(byte unused) {
	  return startCursor(unused);
	 }

	 /** nextCursor under the name the request queues use. */
	 public BaseNode peekNext(int unused) {
	  return nextCursor(unused);
	 }

	 /** pollFirst under the name the request queues use: takes the head out and returns it. */
	 public BaseNode removeFirst(byte unused) {
	  return pollFirst(unused);
	 }

	 /** size under the name the request counts use. */
	 public int countNodes(byte unused) {
	  return size(0);
	 }

	 /**
	  * Self-links on the sentinel form the empty state that every insert, removal and walk relies
	  * on.
	  */
	 public ModeHandlerA() {
	  try {
	   this.sentinel = new BaseNode();
	   this.sentinel.next = this.sentinel;
	   this.sentinel.prev = this.sentinel;
	  } catch (RuntimeException e) {
	   throw ExceptionWrapper.wrapException(e, "ye.<init>(" + ')');
	  }
	
	 }
	
	 // Returns the given node (or the head when null) and moves the cursor past it.
	 BaseNode advanceFrom(BaseNode start, byte unused) {
	  try {
	   BaseNode current;
	   if (start == null) {
	    current = this.sentinel.next;
	   } else {
	    current = start;
	   }
	
	   if (this.sentinel == current) {
	    this.cursor = null;
	    return null;
	   } else {
	    this.cursor = current.next;
	    return current;
	   }
	  } catch (RuntimeException e) {
	   throw ExceptionWrapper.wrapException(e, "ye.w(" + ')');
	  }
	 }
	
	 /**
	  * Precondition: a walk must have been started by advanceFrom or one of its copies and must
	  * not already have returned null, because a null cursor reaches current.next and fails.
	  */
	 public BaseNode nextCursor(int unused) {
	  try {
	   BaseNode current = this.cursor;
	   if (this.sentinel == current) {
	    this.cursor = null;
	    return null;
	   } else {
	    this.cursor = current.next;
	    return current;
	   }
	  } catch (RuntimeException e) {
	   throw ExceptionWrapper.wrapException(e, "ye.m(" + ')');
	  }
	 }
	
	 /**
	  * Same iterator as iterator(), without the exception wrapping.
	  */
	 public Iterator cursorIterator() {
	  return new NodeIterator2(this);
	 }
	
	 @Override
	 public Iterator iterator() {
	  try {
	   return new NodeIterator2(this);
	  } catch (RuntimeException e) {
	   throw ExceptionWrapper.wrapException(e, "ye.iterator(" + ')');
	  }
	 }
	
	 /**
	  * Same removal as pollFirst, without the exception wrapping.
	  */
	 public BaseNode takeFirst() {
	  BaseNode first = this.sentinel.next;
	  if(first == this.sentinel) {
	   return null;
	  } else {
	   first.unlinkDual((byte) 68);
	   return first;
	  }
	 }
	
	 public void clearList() {
	  // The loop ends only because unlinkDual moves sentinel.next on to the following node; every
	  // node is unlinked individually rather than just resetting the sentinel.
	  while(this.sentinel != this.sentinel.next) {
	   this.sentinel.next.unlinkDual((byte)20);
	  }
	
	 }
	
	 public void drain() {
	  while(this.sentinel != this.sentinel.next) {
	   this.sentinel.next.unlinkDual((byte)61);
	  }
	
	 }
	       
	/**
	 * Counts by walking from the head to the sentinel, so the cost grows with the list length; an
	 * empty list gives 0.
	 */
	public int size(int unused) {
	try {
	int count = 0;
	
	for(BaseNode node = this.sentinel.next; this.sentinel != node; node = node.next) {
	++count;
	}
	
	return count;
	} catch (RuntimeException e) {
	throw ExceptionWrapper.wrapException(e, "ye.x(" + ')');
	}
	}
	
	/**
	 * Identical to advanceFrom, without the exception wrapping.
	 */
	BaseNode seekFrom(BaseNode start) {
	BaseNode current;
	if (start == null) {
	current = this.sentinel.next;
	} else {
	current = start;
	}
	
	if (this.sentinel == current) {
	this.cursor = null;
	return null;
	} else {
	this.cursor = current.next;
	return current;
	}
	}
	
	/** clearAll under the name Packet's pool reset calls it. */
	public void clear(int unused) {
		clearAll(unused);
	}

	/**
	 * Same loop as clearList, with failures wrapped with a location tag.
	 */
	public void clearAll(int unused) {
	try {
	while(this.sentinel != this.sentinel.next) {
	this.sentinel.next.unlinkDual((byte)3);
	}
	
	} catch (RuntimeException e) {
	throw ExceptionWrapper.wrapException(e, "ye.z(" + ')');
	}
	}
	
	 public void appendLast(BaseNode node) {
	
	  if(null != node.prev) {
	   node.unlinkDual((byte)71);
	  }
	
	  node.prev = this.sentinel.prev;
	  node.next = this.sentinel;
	  node.prev.next = node;
	  node.next.prev = node;
	 }
	
	 /**
	  * Places node between successor.prev and successor; passing a list's sentinel as successor
	  * appends at that list's tail, and the static form works on any list.
	  */
	 public static void insertBefore(BaseNode node, BaseNode successor) {
	  if(node.prev != null) {
	   node.unlinkDual((byte)89);
	  }
	
	  node.prev = successor.prev;
	  node.next = successor;
	  node.prev.next = node;
	  node.next.prev = node;
	 }
	
	 /**
	  * Places node between predecessor and its old next; passing a sentinel puts the node at that
	  * list's head.
	  */
	 public static void insertAfter(BaseNode node, BaseNode predecessor) {
	  if(node.prev != null) {
	   node.unlinkDual((byte)39);
	  }
	
	  node.prev = predecessor;
	  node.next = predecessor.next;
	  node.prev.next = node;
	  node.next.prev = node;
	 }
	 
	 /**
	  * Same linking as insertAfter.
	  */
	 public static void linkAfter(BaseNode node, BaseNode predecessor) {
	  if(node.prev != null) {
	   node.unlinkDual((byte)70);
	  }
	
	  node.prev = predecessor;
	  node.next = predecessor.next;
	  node.prev.next = node;
	  node.next.prev = node;
	 }

	 /**
	  * Same tail link as appendNode.
	  */
	 public void appendBack(BaseNode node) {
	  if(null != node.prev) {
	   node.unlinkDual((byte)73);
	  }

	  node.prev = this.sentinel.prev;
	  node.next = this.sentinel;
	  node.prev.next = node;
	  node.next.prev = node;
	 }
	
	 /**
	  * Same removal as pollFirst, without the exception wrapping.
	  */
	 public BaseNode removeHead() {
	  BaseNode first = this.sentinel.next;
	  if(first == this.sentinel) {
	   return null;
	  } else {
	   first.unlinkDual((byte) 107);
	   return first;
	  }
	 }
	
	 /**
	  * Starts a walk at the head exactly as startCursor does.
	  */
	 public BaseNode firstNode() {
	  return this.advanceFrom((BaseNode)null, (byte)1);
	 }
	
	/**
	 * Identical to advanceFrom.
	 */
	BaseNode advanceChain(BaseNode start) {
	BaseNode current;
	if (start == null) {
	current = this.sentinel.next;
	} else {
	current = start;
	}
	
	if (this.sentinel == current) {
	this.cursor = null;
	return null;
	} else {
	this.cursor = current.next;
	return current;
	}
	}
	
	 /**
	  * Identical to advanceFrom.
	  */
	 BaseNode advanceCursor(BaseNode start) {
	  BaseNode current;
	  if (start == null) {
	   current = this.sentinel.next;
	  } else {
	   current = start;
	  }
	
	  if (this.sentinel == current) {
	   this.cursor = null;
	   return null;
	  } else {
	   this.cursor = current.next;
	   return current;
	  }
	 }

	 /**
	  * Same tail link as appendNode.
	  */
	 public void appendTail(BaseNode node) {
	  if(null != node.prev) {
	   node.unlinkDual((byte)70);
	  }
	
	  node.prev = this.sentinel.prev;
	  node.next = this.sentinel;
	  node.prev.next = node;
	  node.next.prev = node;
	 }
	
	/**
	 * Identical to advanceFrom.
	 */
	BaseNode stepCursor(BaseNode start) {
	BaseNode current;
	if (start == null) {
	current = this.sentinel.next;
	} else {
	current = start;
	}
	
	if (this.sentinel == current) {
	this.cursor = null;
	return null;
	} else {
	this.cursor = current.next;
	return current;
	}
	}
	
	
	/*
	 * Stamps the current cycle into one column of the tile cycle map, resets the bounds,
	 * then walks tiles between the camera and its target looking for a tile with flag 4.
	 */
	static final void moveAlongPath(byte unused) {
    try {
       // Indexed as [plane][x][y], matching the loops below.
       byte[][][] tileCycles = client.world.getTileCycles(149272128);
       // Only the low eight bits survive the mask, so the mark wraps every 256 ticks.
       byte cycleMark = (byte)(client.tickCount * 1776488601 - 4 & 0xff);
       // Taking the tick modulo the map width stamps one column per tick, so the whole map is
       // covered once every sizeX ticks.
       int column = client.tickCount * 1776488601 % client.world.getSizeX(1187460090);
       for(int plane = 0; plane < 4; ++plane) {
          for(int row = 0; row < client.world.getSizeY(2130928108); ++row) {
             tileCycles[plane][column][row] = cycleMark;
          }
       }
       // In this mode only the stamping runs; the bounds below keep their previous values.
       if (3 == 436150667 * Container2.spareCount) {
          return;
       }
       for(int index = 0; index < 2; ++index) {
          // Maxima start very low and minima very high, so the first value compared later replaces
          // each of them; the Y and Z maxima start at 0 instead.
          client.boundMaxX[index] = -1000000;
          client.boundMinX[index] = 1000000;
          client.boundMaxY[index] = 0;
          client.boundMinY[index] = 1000000;
          client.boundMaxZ[index] = 0;
       }
       Handler playerPosition = GameHolder.manager.getPlayer().position;
       CollisionMap collisionMap = client.world.getCollisionMap(1866864731);
       Context2 scene = client.world.getScene((byte)-91);
       // In this mode only the start tile itself is tested: a flood starts there when it carries
       // bit 4 and the height difference is under 3200.
       if(-1958058865 * LayoutConfig.sentCount != 2 && LayoutConfig.sentCount * -1958058865 != 3 && -690459357 * SceneRefresher.frameCounter == -1) {
          // Shifting right by 9 turns fine coordinates into tile indices, 512 units per tile, for
          // example 5200 >> 9 = 10.
          if(SceneLoader.getTileHeight(874104703 * CameraX.keyNumber, -1414455579 * PlayerSync.playerTotal, Container2.spareCount * 436150667, 726415508) - 539360511 * CameraY.counter
                < 3200 && 0 != (collisionMap.flags[436150667 * Container2.spareCount][874104703 * CameraX.keyNumber >> 9][PlayerSync.playerTotal * -1414455579 >> 9] & 4)) {
             ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, 874104703 * CameraX.keyNumber >> 9, -1414455579 * PlayerSync.playerTotal >> 9, false, (byte)18);
          }
       } else {
          // Target selection: mode 3 follows the animation director's position, mode 2 the player,
          // and any other mode the frameCounter and targetY pair.
          LocationInfo baseLocation = client.world.getBaseLocation(-426307952);
          int targetX;
          int targetY;
          if(-1958058865 * LayoutConfig.sentCount == 3) {
             Handler cameraPosition = ItemLookup.sceneRenderer.getAnimationDirector(1069049706).getPosition(-1611657306);
             // A NaN position gives no usable target, so the pass stops here.
             if(Float.isNaN(cameraPosition.x)) {
                return;
             }
             // The base tile is shifted left by 9 into fine units so that the target becomes local
             // to the loaded area; the bounds test after it keeps the flags lookups inside the
             // array.
             targetX = (int)cameraPosition.x - (baseLocation.baseX * -304916251 << 9);
             targetY = (int)cameraPosition.z - (-487893351 * baseLocation.baseY << 9);
             if(targetX < 0 || targetY < 0 || targetX >> 9 >= collisionMap.flags[Container2.spareCount * 436150667].length
                   || targetY >> 9 >= collisionMap.flags[Container2.spareCount * 436150667][targetX >> 9].length) {
                return;
             }
          } else if(LayoutConfig.sentCount * -1958058865 == 2) {
             targetX = (int)playerPosition.x;
             targetY = (int)playerPosition.z;
          } else {
             targetX = SceneRefresher.frameCounter * -690459357;
             targetY = 313857455 * ScrollPosition.targetY;
          }
          // A target tile carrying bit 4 is flooded with mode 0 rather than 1, and no walk
          // follows.
          if(0 != (collisionMap.flags[436150667 * Container2.spareCount][targetX >> 9][targetY >> 9] & 4)) {
             ZoneUpdate.floodFillRenderFlags(scene.tiles, 0, targetX >> 9, targetY >> 9, false, (byte)74);
             return;
          }
          int tileX;
          int tileY;
          // The walk's start tile comes from the active controller in mode 3, otherwise from the
          // same camera fields used above.
          if(3 == LayoutConfig.sentCount * -1958058865) {
             Handler focusPosition = ItemLookup.sceneRenderer.getActiveController(-91867963).getPlane((byte) -5);
             tileX = ((int)focusPosition.x >> 9) - baseLocation.baseX * -304916251;
             tileY = ((int)focusPosition.z >> 9) - -487893351 * baseLocation.baseY;
             if(tileX < 0 || tileY < 0 || tileX >= collisionMap.flags[Container2.spareCount * 436150667].length
                   || tileY >= collisionMap.flags[436150667 * Container2.spareCount][tileX].length) {
                return;
             }
          } else {
             tileX = CameraX.keyNumber * 874104703 >> 9;
             tileY = PlayerSync.playerTotal * -1414455579 >> 9;
          }
          int targetTileX = targetX >> 9;
          int targetTileY = targetY >> 9;
          // On a bridge tile, the flood from the start tile happens only when the counter is at or
          // above the plane-3 height; the pass returns in either case.
          if(collisionMap.isBridgeTileChecked(tileX, tileY, 142198658)) {
             int height = SceneLoader.getTileHeight(CameraX.keyNumber * 874104703, PlayerSync.playerTotal * -1414455579, 3, 350777076);
             if(539360511 * CameraY.counter >= height) {
                ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX, tileY, false, (byte)52);
             }
             return;
          }
          // The line walk only runs while the pitch value is below 2560.
          if(client.viewPitch * -1925385541 < 2560) {
             int deltaX;
             if(targetTileX > tileX) {
                deltaX = targetTileX - tileX;
             } else {
                deltaX = tileX - targetTileX;
             }
             int deltaY;
             if(targetTileY > tileY) {
                deltaY = targetTileY - tileY;
             } else {
                deltaY = tileY - targetTileY;
             }
             // A zero-length walk is rejected here, and that also rules out division by zero in
             // both slope computations below; the error report is skipped in mode 3.
             if(0 == deltaX && 0 == deltaY || deltaX <= -client.world.getSizeX(2039983284) || deltaX >= client.world.getSizeX(999210704)
                   || deltaY <= -client.world.getSizeY(2122904062) || deltaY >= client.world.getSizeY(2143686675)) {
                if(3 != LayoutConfig.sentCount * -1958058865) {
                   ExceptionWrapper.reportError(tileX + TextTags.separatorComma + tileY + " " + targetTileX + TextTags.separatorComma + targetTileY + " " + -304916251 * baseLocation.baseX + TextTags.separatorComma
                         + baseLocation.baseY * -487893351, new RuntimeException(), 613694232);
                }
                return;
             }
             // Step along the major axis using a 16.16 fixed-point slope for the minor axis.
             if(deltaX > deltaY) {
                // The minor axis advances by deltaY/deltaX per step in 16.16 form, and the
                // accumulator starts at one half so steps round to the nearest tile. Example
                // deltaX=4, deltaY=1: slope 16384, and the accumulator reaches 65536 on the second
                // step, so y moves halfway along.
                int slope = 65536 * deltaY / deltaX;
                int accumulator = 32768;
                while(targetTileX != tileX) {
                   if(tileX < targetTileX) {
                      tileX++;
                   } else if(tileX > targetTileX) {
                      tileX--;
                   }
                   // Each step tests the tile and its two neighbours across the minor axis, with
                   // bounds checks on the neighbours, so a flagged tile just beside the line is
                   // also found.
                   if(0 != (collisionMap.flags[436150667 * Container2.spareCount][tileX][tileY] & 4)) {
                      ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX, tileY, false, (byte)-44);
                      return;
                   }
                   if(1 + tileY < collisionMap.flags[Container2.spareCount * 436150667][tileX].length
                         && 0 != (collisionMap.flags[Container2.spareCount * 436150667][tileX][tileY + 1] & 4)) {
                      ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX, tileY + 1, false, (byte)37);
                      return;
                   }
                   if(tileY > 0 && (collisionMap.flags[436150667 * Container2.spareCount][tileX][tileY - 1] & 4) != 0) {
                      ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX, tileY - 1, false, (byte)51);
                      return;
                   }
                   accumulator += slope;
                   if(accumulator >= 65536) {
                      accumulator -= 65536;
                      // After a minor-axis move, the next tile in the direction of travel is
                      // tested as well.
                      if(tileY < targetTileY) {
                         tileY++;
                         if(1 + tileY < collisionMap.flags[Container2.spareCount * 436150667][tileX].length
                               && (collisionMap.flags[Container2.spareCount * 436150667][tileX][tileY + 1] & 4) != 0) {
                            ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX, tileY + 1, false, (byte)-4);
                            return;
                         }
                      } else if(tileY > targetTileY && --tileY > 0 && (collisionMap.flags[Container2.spareCount * 436150667][tileX][tileY - 1] & 4) != 0) {
                         ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX, tileY - 1, false, (byte)-18);
                         return;
                      }
                   }
                }
                // Reaching the target without a flagged tile leaves the render flags unchanged.
                return;
             }
             // This branch mirrors the one above with the axes swapped; deltaY is at least deltaX
             // and cannot be 0, so the division is defined.
             int slope = 65536 * deltaX / deltaY;
             int accumulator = 32768;
             while(targetTileY != tileY) {
                if(tileY < targetTileY) {
                   tileY++;
                } else if(tileY > targetTileY) {
                   tileY--;
                }
                if(0 != (collisionMap.flags[436150667 * Container2.spareCount][tileX][tileY] & 4)) {
                   ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX, tileY, false, (byte)-66);
                   return;
                }
                // Neighbours are tested along x here because y is now the major axis.
                if(1 + tileX < collisionMap.flags[436150667 * Container2.spareCount].length && (collisionMap.flags[Container2.spareCount * 436150667][tileX + 1][tileY] & 4) != 0) {
                   ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, 1 + tileX, tileY, false, (byte)91);
                   return;
                }
                if(tileX > 0 && (collisionMap.flags[Container2.spareCount * 436150667][tileX - 1][tileY] & 4) != 0) {
                   ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX - 1, tileY, false, (byte)14);
                   return;
                }
                accumulator += slope;
                if(accumulator >= 65536) {
                   accumulator -= 65536;
                   if(tileX < targetTileX) {
                      tileX++;
                      if(tileX + 1 < collisionMap.flags[Container2.spareCount * 436150667].length
                            && (collisionMap.flags[436150667 * Container2.spareCount][tileX + 1][tileY] & 4) != 0) {
                         ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX + 1, tileY, false, (byte)-55);
                         return;
                      }
                   } else if(tileX > targetTileX && --tileX > 0 && 0 != (collisionMap.flags[Container2.spareCount * 436150667][tileX - 1][tileY] & 4)) {
                      ZoneUpdate.floodFillRenderFlags(scene.tiles, 1, tileX - 1, tileY, false, (byte)61);
                      return;
                   }
                }
             }
             return;
          }
       }
    } catch (RuntimeException e) {
       throw ExceptionWrapper.wrapException(e, "ye.hz(" + ')');
    }
 }

	
	static void applyName(int id, String text, int unused) {
	   try {
	      // Looks up the entry under group 2 and the given id, calls touch on it, then replaces
	      // its text.
	      Packet entry = CacheFlusher.getCachedEntry(2, id);
	      entry.touch(1931608589);
	      entry.text = text;
	   } catch (RuntimeException e) {
	      throw ExceptionWrapper.wrapException(e, "ye.aj(" + ')');
	   }
	}

	/** The tile-cycle roof pass of animation mode 2 (thin alias of moveAlongPath, as Opcode calls it). */
	static final void handle(byte unused) {
		moveAlongPath(unused);
	}
}
