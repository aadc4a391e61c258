/*
 * Fills polygons row by row using one shared static edge table. renderRange drives each fill:
 * resetQueue empties the table, appendEvents turns point pairs into top-to-bottom edges, and
 * prepareEvents sorts them by start row and activates those at the clip top. Each stepSegment call
 * then yields one span, which renderRange clamps and draws. Spans come from consecutive pairs of
 * active edges sorted by x, so overlapping areas follow an even-odd rule. Every step reads and
 * writes the same static fields, so one fill has to finish before another starts.
 */
package unnamed;

/**
 * Scanline polygon filler. A polygon is given as packed (x, y) points; its
 * non-horizontal edges are collected into an edge table, and every row inside
 * the renderer's clip bounds is filled between pairs of active edges. An
 * optional per-row offset/width table narrows each filled span further.
 *
 * The public entry points all fill a whole point array through renderRange.
 * Several helpers exist in identical copies.
 */
public class SampleMixer {
  // Sweep state: sweepStart/sweepIndex = begin/end of the active edges in
  // events, eventIndex = read cursor within them, sweepTime = current row.
  static int sweepIndex;
  /**
   * Starts one row above the first row to fill, because stepSegment increments it before building
   * that row's spans.
   */
  static int sweepTime;
  /**
   * Everything before sweepStart in events belongs to edges that have already ended.
   */
  static int sweepStart;
  // Edge table, 4 ints per edge: x, start y, end x, end y. Once an edge is
  // active, x holds a 16.16 value and the third int holds the x step per row.
  static int[] events;
  // Number of ints in use in events.
  static int eventCount;
  // Left and right x of the span produced by the last step.
  static int currentSample;
  /**
   * The right end is exclusive: renderRange draws nextSample minus currentSample pixels, starting
   * at currentSample.
   */
  static int nextSample;
  // Read cursor inside the [sweepStart, sweepIndex) window.
  static int eventIndex;

  /**
   * Fills the whole point array in color with no per-row limits; passing null tables skips both
   * the length check and the span clamping in renderRange.
   */
  public static void playSamples(BaseRenderer renderer, int[] samples, int color) {
    renderRange(renderer, samples, 0, samples.length, color, null, null);
  }

  /**
   * Runs the same steps as renderRange: reset, add edges, sort and activate from the clip top,
   * then clamp and draw one span per step.
   */
  static void renderSegment(BaseRenderer renderer, int[] samples, int offset, int count, int color, int[] clipX0, int[] clipX1) {
    int[] bounds = new int[4];
    renderer.getClipBounds(bounds);
    if (clipX0 != null && bounds[3] - bounds[1] != clipX0.length) {
      throw new IllegalStateException();
    } else {
      resetQueue();
      appendEvents(samples, offset, count);
      prepareEvents(bounds[1]);

      while (stepSegment(bounds[3])) {
        int clipX = currentSample;
        int startX = nextSample;
        int renderY = sweepTime;
        if (clipX0 != null) {
          int localY = renderY - bounds[1];
          if (clipX < clipX0[localY] + bounds[0]) {
            clipX = clipX0[localY] + bounds[0];
          }
          if (startX > clipX0[localY] + clipX1[localY] + bounds[0]) {
            startX = clipX0[localY] + clipX1[localY] + bounds[0];
          }
          if (startX - clipX <= 0) {
            continue;
          }
        }

        renderer.fillHorizontalLine(clipX, renderY, startX - clipX, color, 1);
      }

    }
  }

  /**
   * Fills with per-row limits. clipX0 must have exactly one entry per clip row or renderRange
   * throws IllegalStateException, and clipX1 must be at least as long, since it is read at the
   * same row indices.
   */
  public static void playBounded(BaseRenderer renderer, int[] samples, int color, int[] clipX0, int[] clipX1) {
    renderRange(renderer, samples, 0, samples.length, color, clipX0, clipX1);
  }

  /**
   * Setting eventCount to zero discards every edge but keeps the events array, so the next append
   * can reuse its capacity.
   */
  static void clearPending() {
    eventCount = 0;
  }

  /**
   * Sorts the edge table by start row and picks the first row to fill: the topmost edge start,
   * pushed down to renderY if it lies above it. It then activates every edge that starts on or
   * above that row, so the sweep can begin there.
   */
  static void prepareEvents(int renderY) {
    if (eventCount < 0) {
      eventIndex = 0;
      sweepIndex = 0;
      sweepStart = 0;
      sweepTime = Integer.MAX_VALUE - 1;
    } else {
      // Sorting by start y lets this loop and stepSegment stop at the first edge that starts below
      // the current row.
      quickSort(0, eventCount);
      // After sorting, events[1] is the smallest start y; clamping it to renderY skips the rows
      // above the clip without walking them.
      int startY = events[1];
      if (startY < renderY) {
        startY = renderY;
      }

      int index;
      for (index = 0; index < eventCount; index += 4) {
        int renderX = events[index + 1];
        if (startY < renderX) {
          break;
        }

        int startX = events[index];
        // The slope is the change in x per row in 16.16 fixed point. The divisor is never zero,
        // because sides with equal y are not appended. Example: edge (0,0)-(5,10) gives (5 << 16)
        // / 10 = 32768, half a pixel per row.
        int xSlope = ((events[index + 2] - startX) << 16) / (events[index + 3] - renderX);
        // Adding 32768 (one half) makes the later >> 16 round to nearest. The (startY - edge
        // start) term moves edges that began above the clip down to row startY. Example: edge
        // (0,0)-(5,10) with startY 4 gives 32768 + 0 + 4 * 32768 = 163840, which is 2.5 and yields
        // x 2.
        events[index] = 32768 + (startX << 16) + (startY - renderX) * xSlope;
        // The end x is no longer needed once the slope is known, so its slot holds the slope from
        // here on.
        events[index + 2] = xSlope;
      }

      // The window end and the cursor both sit after the activated edges. The first stepSegment
      // call therefore finds no span left, and it advances sweepTime to startY before emitting
      // anything.
      sweepStart = 0;
      sweepIndex = index;
      eventIndex = index;
      sweepTime = startY - 1;
    }
  }

  /**
   * Appends one edge per non-horizontal side of the polygon in samples[offset, offset + count),
   * growing the shared array first when needed.
   */
  static void appendEvents(int[] samples, int offset, int count) {
    // count ints hold count / 2 points, and each point adds at most 4 ints, so count * 2 ints of
    // room always suffice. Example: a triangle passes count 6 and needs at most 12 more ints.
    int total = eventCount + (count << 1);
    if (events == null || events.length < total) {
      // The new array is sized exactly to the need, and the edges already appended are copied
      // across.
      int[] newEvents = new int[total];

      for (int index = 0; index < eventCount; ++index) {
        newEvents[index] = events[index];
      }

      events = newEvents;
    }

    int end = offset + count;
    int previous = end - 2;

    // Each point forms an edge with the one before it; the first closes the polygon.
    for (int current = offset; current < end; current += 2) {
      int previousY = samples[previous + 1];
      int currentY = samples[current + 1];
      // Edges are stored top end first, so start y is always less than end y; sides with equal y
      // add nothing. Example: for triangle (0,0),(10,0),(5,10), the closing side stores
      // (0,0,5,10), the last side stores (10,0,5,10), and the flat top is skipped.
      if (previousY < currentY) {
        events[eventCount++] = samples[previous];
        events[eventCount++] = previousY;
        events[eventCount++] = samples[current];
        events[eventCount++] = currentY;
      } else if (currentY < previousY) {
        events[eventCount++] = samples[current];
        events[eventCount++] = currentY;
        events[eventCount++] = samples[previous];
        events[eventCount++] = previousY;
      }

      previous = current;
    }

  }

  /**
   * Same effect as resetQueue and clearPending.
   */
  static void clearQueue() {
    eventCount = 0;
  }

  /**
   * Same call as playBounded, with the same per-row table rules.
   */
  public static void playWithClip(BaseRenderer renderer, int[] samples, int color, int[] clipX0, int[] clipX1) {
    renderRange(renderer, samples, 0, samples.length, color, clipX0, clipX1);
  }

  /**
   * Same call as playBounded.
   */
  public static void playWithBounds(BaseRenderer renderer, int[] samples, int color, int[] clipX0, int[] clipX1) {
    renderRange(renderer, samples, 0, samples.length, color, clipX0, clipX1);
  }

  /**
   * Same call as playBounded.
   */
  public static void playRanged(BaseRenderer renderer, int[] samples, int color, int[] clipX0, int[] clipX1) {
    renderRange(renderer, samples, 0, samples.length, color, clipX0, clipX1);
  }

  /**
   * Same edge building as appendEvents, including the exact-size growth and the skipped horizontal
   * sides.
   */
  static void appendSegments(int[] samples, int offset, int count) {
    int total = eventCount + (count << 1);
    if (events == null || events.length < total) {
      int[] newEvents = new int[total];

      for (int index = 0; index < eventCount; ++index) {
        newEvents[index] = events[index];
      }

      events = newEvents;
    }

    int end = offset + count;
    int previous = end - 2;

    for (int current = offset; current < end; current += 2) {
      int previousY = samples[previous + 1];
      int currentY = samples[current + 1];
      if (previousY < currentY) {
        events[eventCount++] = samples[previous];
        events[eventCount++] = previousY;
        events[eventCount++] = samples[current];
        events[eventCount++] = currentY;
      } else if (currentY < previousY) {
        events[eventCount++] = samples[current];
        events[eventCount++] = currentY;
        events[eventCount++] = samples[previous];
        events[eventCount++] = previousY;
      }

      previous = current;
    }

  }

  /**
   * Same sorting and activation as prepareEvents.
   */
  static void prepareSweep(int renderY) {
    if (eventCount < 0) {
      eventIndex = 0;
      sweepIndex = 0;
      sweepStart = 0;
      sweepTime = Integer.MAX_VALUE - 1;
    } else {
      quickSort(0, eventCount);
      int startY = events[1];
      if (startY < renderY) {
        startY = renderY;
      }

      int index;
      for (index = 0; index < eventCount; index += 4) {
        int renderX = events[index + 1];
        if (startY < renderX) {
          break;
        }

        int startX = events[index];
        int xSlope = ((events[index + 2] - startX) << 16) / (events[index + 3] - renderX);
        events[index] = 32768 + (startX << 16) + (startY - renderX) * xSlope;
        events[index + 2] = xSlope;
      }

      sweepStart = 0;
      sweepIndex = index;
      eventIndex = index;
      sweepTime = startY - 1;
    }
  }

  /**
   * Same sequence as renderRange, calling appendEvents, prepareEvents and stepSegment.
   */
  static void renderSegmentAlt(BaseRenderer renderer, int[] samples, int offset, int count, int color, int[] clipX0, int[] clipX1) {
    int[] bounds = new int[4];
    renderer.getClipBounds(bounds);
    if (clipX0 != null && bounds[3] - bounds[1] != clipX0.length) {
      throw new IllegalStateException();
    } else {
      resetQueue();
      appendEvents(samples, offset, count);
      prepareEvents(bounds[1]);

      while (stepSegment(bounds[3])) {
        int clipX = currentSample;
        int startX = nextSample;
        int renderY = sweepTime;
        if (clipX0 != null) {
          int localY = renderY - bounds[1];
          if (clipX < clipX0[localY] + bounds[0]) {
            clipX = clipX0[localY] + bounds[0];
          }
          if (startX > clipX0[localY] + clipX1[localY] + bounds[0]) {
            startX = clipX0[localY] + clipX1[localY] + bounds[0];
          }
          if (startX - clipX <= 0) {
            continue;
          }
        }

        renderer.fillHorizontalLine(clipX, renderY, startX - clipX, color, 1);
      }

    }
  }

  /**
   * Same partition step as quickSort; its recursive calls go to quickSort rather than back here.
   */
  static void partitionSort(int base, int count) {
    if (count > base + 4) {
      int pivot = base;
      int pivotX = events[pivot];
      int pivotY = events[pivot + 1];
      int pivotSlope = events[pivot + 2];
      int pivotEndY = events[pivot + 3];

      for (int index = base + 4; index < count; index += 4) {
        int sampleY = events[index + 1];
        if (sampleY < pivotY) {
          events[pivot] = events[index];
          events[pivot + 1] = sampleY;
          events[pivot + 2] = events[index + 2];
          events[pivot + 3] = events[index + 3];
          pivot += 4;
          events[index] = events[pivot];
          events[index + 1] = events[pivot + 1];
          events[index + 2] = events[pivot + 2];
          events[index + 3] = events[pivot + 3];
        }
      }

      events[pivot] = pivotX;
      events[pivot + 1] = pivotY;
      events[pivot + 2] = pivotSlope;
      events[pivot + 3] = pivotEndY;
      quickSort(base, pivot);
      quickSort(pivot + 4, count);
    }
  }

  /**
   * Same edge building as appendEvents.
   */
  static void appendLine(int[] samples, int offset, int count) {
    int total = eventCount + (count << 1);
    if (events == null || events.length < total) {
      int[] newEvents = new int[total];

      for (int index = 0; index < eventCount; ++index) {
        newEvents[index] = events[index];
      }

      events = newEvents;
    }

    int end = offset + count;
    int previous = end - 2;

    for (int current = offset; current < end; current += 2) {
      int previousY = samples[previous + 1];
      int currentY = samples[current + 1];
      if (previousY < currentY) {
        events[eventCount++] = samples[previous];
        events[eventCount++] = previousY;
        events[eventCount++] = samples[current];
        events[eventCount++] = currentY;
      } else if (currentY < previousY) {
        events[eventCount++] = samples[current];
        events[eventCount++] = currentY;
        events[eventCount++] = samples[previous];
        events[eventCount++] = previousY;
      }

      previous = current;
    }

  }

  /**
   * renderRange calls this first, so each fill starts with an empty edge table while the events
   * array keeps its size.
   */
  static void resetQueue() {
    eventCount = 0;
  }

  /**
   * Same edge building as appendEvents.
   */
  static void appendEdges(int[] samples, int offset, int count) {
    int total = eventCount + (count << 1);
    if (events == null || events.length < total) {
      int[] newEvents = new int[total];

      for (int index = 0; index < eventCount; ++index) {
        newEvents[index] = events[index];
      }

      events = newEvents;
    }

    int end = offset + count;
    int previous = end - 2;

    for (int current = offset; current < end; current += 2) {
      int previousY = samples[previous + 1];
      int currentY = samples[current + 1];
      if (previousY < currentY) {
        events[eventCount++] = samples[previous];
        events[eventCount++] = previousY;
        events[eventCount++] = samples[current];
        events[eventCount++] = currentY;
      } else if (currentY < previousY) {
        events[eventCount++] = samples[current];
        events[eventCount++] = currentY;
        events[eventCount++] = samples[previous];
        events[eventCount++] = previousY;
      }

      previous = current;
    }

  }

  /**
   * Same sorting and activation as prepareEvents.
   */
  static void prepareCursor(int renderY) {
    if (eventCount < 0) {
      eventIndex = 0;
      sweepIndex = 0;
      sweepStart = 0;
      sweepTime = Integer.MAX_VALUE - 1;
    } else {
      quickSort(0, eventCount);
      int startY = events[1];
      if (startY < renderY) {
        startY = renderY;
      }

      int index;
      for (index = 0; index < eventCount; index += 4) {
        int renderX = events[index + 1];
        if (startY < renderX) {
          break;
        }

        int startX = events[index];
        int xSlope = ((events[index + 2] - startX) << 16) / (events[index + 3] - renderX);
        events[index] = 32768 + (startX << 16) + (startY - renderX) * xSlope;
        events[index + 2] = xSlope;
      }

      sweepStart = 0;
      sweepIndex = index;
      eventIndex = index;
      sweepTime = startY - 1;
    }
  }

  /**
   * Reads the clip rectangle, builds and primes the edge table, then draws one horizontal span per
   * stepSegment call until it returns false. bounds[0] is the left x used for the per-row limits,
   * bounds[1] is the first row and bounds[3] is the row where filling stops; bounds[2] is not read
   * here.
   */
  static void renderRange(BaseRenderer renderer, int[] samples, int offset, int count, int color, int[] clipX0, int[] clipX1) {
    int[] bounds = new int[4];
    renderer.getClipBounds(bounds);
    // The per-row tables are indexed by row minus bounds[1], so clipX0 needs one entry for each
    // row from bounds[1] up to bounds[3].
    if (clipX0 != null && bounds[3] - bounds[1] != clipX0.length) {
      throw new IllegalStateException();
    } else {
      // The order matters: the table must be emptied, filled and sorted before stepping, and
      // prepareEvents starts the sweep at the clip top.
      resetQueue();
      appendEvents(samples, offset, count);
      prepareEvents(bounds[1]);

      while (stepSegment(bounds[3])) {
        int clipX = currentSample;
        int startX = nextSample;
        int renderY = sweepTime;
        if (clipX0 != null) {
          // Every row that stepSegment returns lies in [bounds[1], bounds[3]), so localY stays
          // inside the tables.
          int localY = renderY - bounds[1];
          // The span is clamped to [bounds[0] + clipX0, bounds[0] + clipX0 + clipX1] for that row.
          // Example: bounds[0] 100, clipX0 5, clipX1 20 and span 90..110 become 105..110, width 5.
          if (clipX < clipX0[localY] + bounds[0]) {
            clipX = clipX0[localY] + bounds[0];
          }
          if (startX > clipX0[localY] + clipX1[localY] + bounds[0]) {
            startX = clipX0[localY] + clipX1[localY] + bounds[0];
          }
          // A span that lies wholly outside the row's limits ends up with zero or negative width
          // and is skipped.
          if (startX - clipX <= 0) {
            continue;
          }
        }

        // Without tables, the span is passed on as stepSegment produced it; the width is right
        // minus left, so the right x itself is not drawn.
        renderer.fillHorizontalLine(clipX, renderY, startX - clipX, color, 1);
      }

    }
  }

  /**
   * Same row stepping and span emission as stepSegment.
   */
  static boolean stepPlayback(int renderYBound) {
    int eventLimit = sweepIndex;
    int eventStart = eventIndex;
    int midIndex = sweepTime;

    int index;
    while (eventStart >= eventLimit) {
      ++midIndex;
      sweepTime = midIndex;
      if (midIndex >= renderYBound) {
        return false;
      }

      index = sweepStart;

      int leftSample;
      int rightSampleX;
      int rightSubpix;
      for (; eventLimit < eventCount; eventLimit += 4) {
        rightSampleX = events[eventLimit + 1];
        if (midIndex < rightSampleX) {
          break;
        }

        leftSample = events[eventLimit];
        int xSlope = ((events[eventLimit + 2] - leftSample) << 16) / (events[eventLimit + 3] - rightSampleX);
        events[eventLimit] = 32768 + (leftSample << 16);
        events[eventLimit + 2] = xSlope;
      }

      for (rightSampleX = index; rightSampleX < eventLimit; rightSampleX += 4) {
        rightSubpix = events[rightSampleX + 3];
        if (midIndex >= rightSubpix) {
          events[rightSampleX] = events[index];
          events[rightSampleX + 1] = events[index + 1];
          events[rightSampleX + 2] = events[index + 2];
          events[rightSampleX + 3] = events[index + 3];
          index += 4;
        }
      }

      if (index == eventCount) {
        eventCount = 0;
        return false;
      }

      bubbleSort(index, eventLimit);
      sweepStart = index;
      sweepIndex = eventLimit;
      eventStart = index;
    }

    currentSample = events[eventStart] >> 16;
    nextSample = events[eventStart + 4] >> 16;
    events[eventStart] += events[eventStart + 2];
    events[eventStart + 4] += events[eventStart + 6];
    index = eventStart + 8;
    eventIndex = index;
    return true;
  }

  /**
   * Sorts the 4-int edge records in events[start, end) by start y, ascending. Records with a
   * smaller y than the first record are gathered in front of it, the first record is placed after
   * them, and each side is sorted recursively. A range of one record or none is left as it is.
   */
  static void quickSort(int start, int end) {
    if (end > start + 4) {
      int pivot = start;
      int pivotX = events[pivot];
      int pivotY = events[pivot + 1];
      int pivotSlope = events[pivot + 2];
      int pivotEndY = events[pivot + 3];

      for (int index = start + 4; index < end; index += 4) {
        int sampleY = events[index + 1];
        // The smaller record takes the pivot slot, and the slot moves on one record. The record
        // that was there moves to this index, and the saved pivot values are written back once the
        // loop ends.
        if (sampleY < pivotY) {
          events[pivot] = events[index];
          events[pivot + 1] = sampleY;
          events[pivot + 2] = events[index + 2];
          events[pivot + 3] = events[index + 3];
          pivot += 4;
          events[index] = events[pivot];
          events[index + 1] = events[pivot + 1];
          events[index + 2] = events[pivot + 2];
          events[index + 3] = events[pivot + 3];
        }
      }

      events[pivot] = pivotX;
      events[pivot + 1] = pivotY;
      events[pivot + 2] = pivotSlope;
      events[pivot + 3] = pivotEndY;
      quickSort(start, pivot);
      quickSort(pivot + 4, end);
    }
  }

  /**
   * Sorts the active edges in events[base, count) by their current 16.16 x, so that consecutive
   * records pair into the left and right ends of a span. Only x, slope and end y are swapped,
   * because start y is not read after activation. Each pass moves the largest x to the end and
   * shrinks the range by one record; fewer than two records are left as they are.
   */
  static void bubbleSort(int base, int count) {
    while (count >= base + 8) {
      // swapped stays true when a pass makes no exchange, and that ends the loop early.
      boolean swapped = true;

      for (int index = base + 4; index < count; index += 4) {
        int prevY = events[index - 4];
        int currentY = events[index];
        if (prevY > currentY) {
          swapped = false;
          events[index - 4] = currentY;
          events[index] = prevY;
          int tmpSlope = events[index - 2];
          events[index - 2] = events[index + 2];
          events[index + 2] = tmpSlope;
          int tmpYEnd = events[index - 1];
          events[index - 1] = events[index + 3];
          events[index + 3] = tmpYEnd;
        }
      }

      if (swapped) {
        break;
      }

      count -= 4;
    }

  }

  /**
   * Same call as playSamples.
   */
  public static void playBuffer(BaseRenderer renderer, int[] samples, int color) {
    renderRange(renderer, samples, 0, samples.length, color, null, null);
  }

  /**
   * Same partition step as quickSort, with its recursive calls going to quickSort.
   */
  static void sortSpan(int base, int count) {
    if (count > base + 4) {
      int pivot = base;
      int pivotX = events[pivot];
      int pivotY = events[pivot + 1];
      int pivotSlope = events[pivot + 2];
      int pivotEndY = events[pivot + 3];

      for (int index = base + 4; index < count; index += 4) {
        int sampleY = events[index + 1];
        if (sampleY < pivotY) {
          events[pivot] = events[index];
          events[pivot + 1] = sampleY;
          events[pivot + 2] = events[index + 2];
          events[pivot + 3] = events[index + 3];
          pivot += 4;
          events[index] = events[pivot];
          events[index + 1] = events[pivot + 1];
          events[index + 2] = events[pivot + 2];
          events[index + 3] = events[pivot + 3];
        }
      }

      events[pivot] = pivotX;
      events[pivot + 1] = pivotY;
      events[pivot + 2] = pivotSlope;
      events[pivot + 3] = pivotEndY;
      quickSort(base, pivot);
      quickSort(pivot + 4, count);
    }
  }

  /**
   * Same sort as bubbleSort, by current x over events[base, count).
   */
  static void bubbleSortRange(int base, int count) {
    while (count >= base + 8) {
      boolean swapped = true;

      for (int index = base + 4; index < count; index += 4) {
        int prevY = events[index - 4];
        int currentY = events[index];
        if (prevY > currentY) {
          swapped = false;
          events[index - 4] = currentY;
          events[index] = prevY;
          int tmpSlope = events[index - 2];
          events[index - 2] = events[index + 2];
          events[index + 2] = tmpSlope;
          int tmpYEnd = events[index - 1];
          events[index - 1] = events[index + 3];
          events[index + 3] = tmpYEnd;
        }
      }

      if (swapped) {
        break;
      }

      count -= 4;
    }

  }

  /**
   * Constructing an instance always throws an Error; every other member is static.
   */
  SampleMixer() throws Throwable {
    throw new Error();
  }

  /**
   * Produces the next span. It returns true with currentSample, nextSample and sweepTime set, or
   * false once the row reaches renderYBound or no edges remain. A row's spans come one per call
   * from consecutive pairs in the x-sorted active window, and the row advances only after its last
   * pair is used.
   */
  static boolean stepSegment(int renderYBound) {
    int eventLimit = sweepIndex;
    int eventStart = eventIndex;
    int midIndex = sweepTime;

    int index;
    // Move to the next row once the spans of the current row are used up.
    while (eventStart >= eventLimit) {
      ++midIndex;
      sweepTime = midIndex;
      // Reaching renderYBound ends the fill and leaves the edge table as it is; renderRange
      // empties it at the start of the next fill.
      if (midIndex >= renderYBound) {
        return false;
      }

      index = sweepStart;

      int leftSample;
      int rightSampleX;
      int rightSubpix;
      // Activate edges that start on this row.
      for (; eventLimit < eventCount; eventLimit += 4) {
        rightSampleX = events[eventLimit + 1];
        if (midIndex < rightSampleX) {
          break;
        }

        leftSample = events[eventLimit];
        int xSlope = ((events[eventLimit + 2] - leftSample) << 16) / (events[eventLimit + 3] - rightSampleX);
        // No row offset is added here, because rows advance one at a time and an edge is activated
        // on exactly its start row; edges that start above the clip were offset in prepareEvents.
        events[eventLimit] = 32768 + (leftSample << 16);
        events[eventLimit + 2] = xSlope;
      }

      // Drop edges that have ended by shifting the window start past them.
      for (rightSampleX = index; rightSampleX < eventLimit; rightSampleX += 4) {
        rightSubpix = events[rightSampleX + 3];
        // End y is exclusive: edge (0,0)-(5,10) covers rows 0 to 9. Where one edge ends and the
        // next begins, the shared vertex is therefore counted once.
        if (midIndex >= rightSubpix) {
          // The ended record is overwritten by the record at the window start, and index then
          // steps past that record, so [index, eventLimit) keeps every edge still in use.
          events[rightSampleX] = events[index];
          events[rightSampleX + 1] = events[index + 1];
          events[rightSampleX + 2] = events[index + 2];
          events[rightSampleX + 3] = events[index + 3];
          index += 4;
        }
      }

      // Since index never passes eventLimit and eventLimit never passes eventCount, all edges have
      // ended and none is waiting, so the table is emptied and the fill stops.
      if (index == eventCount) {
        eventCount = 0;
        return false;
      }

      // Edges that crossed since the last row are put back in x order before pairing.
      bubbleSort(index, eventLimit);
      sweepStart = index;
      sweepIndex = eventLimit;
      eventStart = index;
    }

    // Example: for triangle (0,0),(10,0),(5,10) filled from row 0, on row 4 the left edge holds
    // 163840 and the right edge 557056, giving a span from 2 to 8, width 6.
    currentSample = events[eventStart] >> 16;
    nextSample = events[eventStart + 4] >> 16;
    // Both edges step by their slope after being read, so their values for the next row are ready
    // when the sweep reaches it.
    events[eventStart] += events[eventStart + 2];
    events[eventStart + 4] += events[eventStart + 6];
    // Moving the cursor on by two records selects the next pair on this row, or makes the next
    // call change rows.
    index = eventStart + 8;
    eventIndex = index;
    return true;
  }

  /**
   * Same row stepping and span emission as stepSegment.
   */
  static boolean stepRender(int renderYBound) {
    int eventLimit = sweepIndex;
    int eventStart = eventIndex;
    int midIndex = sweepTime;

    int index;
    while (eventStart >= eventLimit) {
      ++midIndex;
      sweepTime = midIndex;
      if (midIndex >= renderYBound) {
        return false;
      }

      index = sweepStart;

      int leftSample;
      int rightSampleX;
      int rightSubpix;
      for (; eventLimit < eventCount; eventLimit += 4) {
        rightSampleX = events[eventLimit + 1];
        if (midIndex < rightSampleX) {
          break;
        }

        leftSample = events[eventLimit];
        int xSlope = ((events[eventLimit + 2] - leftSample) << 16) / (events[eventLimit + 3] - rightSampleX);
        events[eventLimit] = 32768 + (leftSample << 16);
        events[eventLimit + 2] = xSlope;
      }

      for (rightSampleX = index; rightSampleX < eventLimit; rightSampleX += 4) {
        rightSubpix = events[rightSampleX + 3];
        if (midIndex >= rightSubpix) {
          events[rightSampleX] = events[index];
          events[rightSampleX + 1] = events[index + 1];
          events[rightSampleX + 2] = events[index + 2];
          events[rightSampleX + 3] = events[index + 3];
          index += 4;
        }
      }

      if (index == eventCount) {
        eventCount = 0;
        return false;
      }

      bubbleSort(index, eventLimit);
      sweepStart = index;
      sweepIndex = eventLimit;
      eventStart = index;
    }

    currentSample = events[eventStart] >> 16;
    nextSample = events[eventStart + 4] >> 16;
    events[eventStart] += events[eventStart + 2];
    events[eventStart + 4] += events[eventStart + 6];
    index = eventStart + 8;
    eventIndex = index;
    return true;
  }
}
