/*
 * Implements script operations that read their arguments from a ScriptFrame's int and string
 * stacks, call into other services, and push the results back. Each handler pops its operands
 * first and then pushes a fixed number of results, using -1 and empty strings when a lookup fails,
 * so scripts see the same stack shape either way. The webcam handlers share getWebcamDevice for
 * index lookups. Many handlers come in near-identical groups whose bodies differ only in the
 * constant arguments they pass. The class is never instantiated, because its constructor always
 * throws.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;
import com.jagex.twitchtv.TwitchWebcamDeviceCapability;

// Stack pointers are kept multiplied by fixed keys; each push/pop adds or subtracts the encoded step.
public final class ScriptOps9 {
  /**
   * Gates checkDebugFlagsA and checkDebugFlagsB: while it is false they still pop their three
   * operands but forward none of them.
   */
  static boolean debugEnabled = false;

  /**
   * Push idiom used throughout: the encoded size is advanced first, then the slot at the decoded
   * size minus one, which is the new top, receives the value; writing before advancing would
   * overwrite the current top.
   */
  static void pushLogoutResultA(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = BorderStyle.tryLogout(187740602);
  }

  /**
   * Pushes the int returned by the native-library load call as one new top entry, popping nothing.
   */
  static void pushNativeLibrariesResult(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = SceneObject2.loadNativeLibraries((byte) 1);
  }

  /**
   * Pushes one int from GameLoader.getCycleCount; pushCycleCountB, C and D are the same push with
   * a different constant argument.
   */
  static void pushCycleCountA(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = GameLoader.getCycleCount(-842998499);
  }

  /**
   * The int stack carries no booleans, so true is pushed as 1 and false as 0.
   */
  static void pushIsWindowsA(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = ScriptOps7.isWindows((byte) -35) ? 1 : 0;
  }

  static void pushCycleCountB(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = GameLoader.getCycleCount(-1670380310);
  }

  static void pushCycleCountC(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = GameLoader.getCycleCount(-365668482);
  }

  static void pushStringPairResult(ScriptFrame frame) {
    // Pops two strings at once: one larger encoded step moves objSp down so that the deeper string
    // lies at the decoded index and the later-pushed one just above it.
    frame.objSp -= 887521474;
    // first is the string that was pushed earlier; swapping the two indices would swap the
    // arguments given to requestLogin.
    String first = (String) frame.stringStack[201286561 * frame.objSp];
    String second = (String) frame.stringStack[1 + frame.objSp * 201286561];
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = Actor.requestLogin(first, second, 1629737629);
  }

  static void pushDecodedString(ScriptFrame frame) {
    // Pop idiom for the string stack: subtracting -1703722911 lowers objSp by one slot and the old
    // top is read at the new decoded index, whereas the pushes below subtract +1703722911 and
    // write at the decoded index minus one.
    String input = (String) frame.stringStack[201286561 * (frame.objSp -= -1703722911)];
    // The decoded result goes onto the int stack, not the string stack; pushDecodedStringB and C
    // repeat this with other constant arguments.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = StringDecoder.decode(input, (byte) 27);
  }

  /**
   * Identical to pushLogoutResultA, constant argument included; pushLogoutResultC is a third copy.
   */
  static void pushLogoutResultB(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = BorderStyle.tryLogout(187740602);
  }

  static void pushLogoutResultC(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = BorderStyle.tryLogout(187740602);
  }

  static void pushStopDeviceResultA(ScriptFrame frame) {
    // Pop idiom for the int stack: the encoded size is lowered first and the old top is then read
    // at the new decoded index, so the operand is consumed before the result is pushed back into
    // that same slot.
    int value = WorldState.stopDevice(
      frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)],
      -983266162
    );
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = value;
  }

  static void applyCombineA(ScriptFrame frame) {
    // Lowers the size by a larger encoded amount so the two operands sit at the decoded size and
    // the slot after it, the first-pushed one lowest.
    frame.intStackSize -= -1210124010;
    // The result overwrites the first operand in place instead of going through the push idiom.
    frame.intStack[-524809437 * frame.intStackSize] = PlayerSpawnState.startWebcam(
      frame.intStack[-524809437 * frame.intStackSize],
      frame.intStack[1 + frame.intStackSize * -524809437],
      1454029127
    );
    // Advancing one step afterwards makes the result the top entry; without it the next push would
    // overwrite the result. The second operand's slot is left above the top.
    frame.intStackSize += 1542421643;
  }

  /**
   * Pushes the int from GameRegistry.getWebcamState unchanged; pushFlagB differs only in the
   * constant argument.
   */
  static void pushFlagA(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = GameRegistry.getWebcamState((byte) -66);
  }

  static void pushViewerInfoA(ScriptFrame frame) {
    // A negative index selects the placeholder branch, which still pushes one int and four strings
    // so the stack shape matches the found case.
    int index = MoveController.advanceStreamIndex(1179621937);
    if (index < 0) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
    } else {
      // All five values come from the same index of the twitchLiveStreams arrays; the viewer count
      // goes on the int stack and the four strings follow in this order, leaving
      // channelDisplayNames on top of the string stack.
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = AudioStreams.twitchLiveStreams.viewerCounts[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.channelUrls[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.previewUrlTemplates[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.streamTitles[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.channelDisplayNames[index];
    }
  }

  static void pushStartStreamResultA(ScriptFrame frame) {
    // Lowers the size so four operands lie at the decoded size and the three slots after it, in
    // the order they were pushed.
    frame.intStackSize -= 1874719276;
    int a = frame.intStack[-524809437 * frame.intStackSize];
    int b = frame.intStack[-524809437 * frame.intStackSize + 1];
    int c = frame.intStack[2 + frame.intStackSize * -524809437];
    // The fourth operand becomes a boolean in which any nonzero value is true; for pushed values
    // 5, 6, 7, 0 the call is startStream(5, 6, 7, false).
    int flag = frame.intStack[3 + frame.intStackSize * -524809437];
    // The push advances from the lowered size, so the result lands in the first operand's slot and
    // the other three are discarded.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = Setting.startStream(a, b, c, 0 != flag, 611369096);
  }

  static void pushAvailableFlagA(ScriptFrame frame) {
    // The boolean check is pushed as 1 or 0; pushAvailableFlagB and C differ only in the constant
    // argument.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = FeatureCheck.isAvailable(-690035821) ? 1 : 0;
  }

  static void pushStartStreamResultB(ScriptFrame frame) {
    // Same four-pop, one-push sequence as pushStartStreamResultA with a different constant last
    // argument; C and D are further copies.
    frame.intStackSize -= 1874719276;
    int a = frame.intStack[-524809437 * frame.intStackSize];
    int b = frame.intStack[-524809437 * frame.intStackSize + 1];
    int c = frame.intStack[2 + frame.intStackSize * -524809437];
    int flag = frame.intStack[3 + frame.intStackSize * -524809437];
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = Setting.startStream(a, b, c, 0 != flag, -1255409866);
  }

  static void pushStartStreamResultC(ScriptFrame frame) {
    frame.intStackSize -= 1874719276;
    int a = frame.intStack[-524809437 * frame.intStackSize];
    int b = frame.intStack[-524809437 * frame.intStackSize + 1];
    int c = frame.intStack[2 + frame.intStackSize * -524809437];
    int flag = frame.intStack[3 + frame.intStackSize * -524809437];
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = Setting.startStream(a, b, c, 0 != flag, 713573228);
  }

  static void pushStopStreamingResultA(ScriptFrame frame) {
    // Passes client.toolkit to stopStreaming and pushes the int result; nothing is popped.
    // pushStopStreamingResultB differs only in the constant.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = Location.stopStreaming(client.toolkit, 859253603);
  }

  static void setMutedA(ScriptFrame frame) {
    // Pops one int and treats any nonzero value as true; nothing is pushed back. setMutedB and C
    // differ only in the constant passed on.
    boolean flag = 0 != frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)];
    SoundSettings.setMuted(flag, -1047091595);
  }

  static void resetTimerAndPushStreamInfoA(ScriptFrame frame) {
    // The reset runs first, and pushStreamInfo then pushes onto this same frame; nothing is popped
    // here.
    StateKind.resetTimer(-1066751296);
    RenderUtil.pushStreamInfo(frame, (byte) 13);
  }

  static void pushAvailableFlagB(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = FeatureCheck.isAvailable(2058574004) ? 1 : 0;
  }

  static void pushSettingValueA(ScriptFrame frame) {
    // Pushes the int from initTwitch; pushSettingValueB, C and D are identical, constant argument
    // included.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = SpatialAudioEffect.initTwitch(491236798);
  }

  static void pushSettingValueB(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = SpatialAudioEffect.initTwitch(491236798);
  }

  static void pushSettingValueC(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = SpatialAudioEffect.initTwitch(491236798);
  }

  static void pushStringHashA(ScriptFrame frame) {
    // Pops one string and pushes the int from Helper.hashString; pushStringHashB differs only in
    // the constant argument.
    String value = (String) frame.stringStack[201286561 * (frame.objSp -= -1703722911)];
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = Helper.hashString(value, 567646369);
  }

  static void pushDecodedStringB(ScriptFrame frame) {
    String input = (String) frame.stringStack[201286561 * (frame.objSp -= -1703722911)];
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = StringDecoder.decode(input, (byte) -101);
  }

  static void pushDecodedStringC(ScriptFrame frame) {
    String input = (String) frame.stringStack[201286561 * (frame.objSp -= -1703722911)];
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = StringDecoder.decode(input, (byte) -37);
  }

  static void pushStopStreamingResultB(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = Location.stopStreaming(client.toolkit, -2113106048);
  }

  static void pushWebcamInfoA(ScriptFrame frame) {
    // Pops one int, the device index, and resolves it through getWebcamDevice, which returns null
    // for an index outside the list or a missing list.
    int combinedIndex = frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)];
    TwitchWebcamDevice device = getWebcamDevice(combinedIndex, (byte) 123);
    // Both branches push one int and two strings, so the stack shape is the same whether or not
    // the device exists.
    if (null == device) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
    } else {
      // device.t is multiplied by its decoding key before being pushed, while device.z and
      // device.i are pushed as stored, with device.i ending on top.
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (580452263 * device.t);
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = device.z;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = device.i;
    }
  }

  static void pushPlayerCountA(ScriptFrame frame) {
    // Pushes the int returned by getPlayerCount; pushPlayerCountB is identical.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = OpcodeType.getPlayerCount(-972766740);
  }

  static void pushLoaderState(ScriptFrame frame) {
    // Pushes the int from ResourceLoader.getState without popping anything.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = ResourceLoader.getState((byte) -83);
  }

  static void pushStringHashB(ScriptFrame frame) {
    String value = (String) frame.stringStack[201286561 * (frame.objSp -= -1703722911)];
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = Helper.hashString(value, 1466777592);
  }

  static void setMutedB(ScriptFrame frame) {
    boolean flag = 0 != frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)];
    SoundSettings.setMuted(flag, -1643385398);
  }

  static void pushStartStreamResultD(ScriptFrame frame) {
    // Same sequence as pushStartStreamResultA; only the last constant differs.
    frame.intStackSize -= 1874719276;
    int a = frame.intStack[-524809437 * frame.intStackSize];
    int b = frame.intStack[-524809437 * frame.intStackSize + 1];
    int c = frame.intStack[2 + frame.intStackSize * -524809437];
    int flag = frame.intStack[3 + frame.intStackSize * -524809437];
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = Setting.startStream(a, b, c, 0 != flag, -96337820);
  }

  static void pushIsWindowsB(ScriptFrame frame) {
    // Same as pushIsWindowsA with a different constant argument.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = ScriptOps7.isWindows((byte) 1) ? 1 : 0;
  }

  static void pushWebcamInfoB(ScriptFrame frame) {
    // Same pop, lookup and three-value push as pushWebcamInfoA; only the constant passed to
    // getWebcamDevice differs.
    int combinedIndex = frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)];
    TwitchWebcamDevice device = getWebcamDevice(combinedIndex, (byte) 34);
    if (null == device) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
    } else {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (580452263 * device.t);
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = device.z;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = device.i;
    }
  }

  static void pushSettingValueD(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = SpatialAudioEffect.initTwitch(491236798);
  }

  static void pushWebcamByNameA(ScriptFrame frame) {
    // Pops the name string and searches with findWebcamByName; the pushes match pushWebcamInfoA,
    // one int and two strings, with -1 and empty strings when no device is found.
    String name = (String) frame.stringStack[201286561 * (frame.objSp -= -1703722911)];
    TwitchWebcamDevice device = ModelDefinition.findWebcamByName(name, (byte) 0);
    if (device == null) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
    } else {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (580452263 * device.t);
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = device.z;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = device.i;
    }
  }

  static void pushWebcamByNameB(ScriptFrame frame) {
    // Identical to pushWebcamByNameA.
    String name = (String) frame.stringStack[201286561 * (frame.objSp -= -1703722911)];
    TwitchWebcamDevice device = ModelDefinition.findWebcamByName(name, (byte) 0);
    if (device == null) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
    } else {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (580452263 * device.t);
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = device.z;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = device.i;
    }
  }

  static void pushWebcamIdA(ScriptFrame frame) {
    // Unlike pushWebcamInfoA this pushes a single int: -1 for a missing device, otherwise the
    // result of the method device.t() rather than the field multiplied by a key.
    int combinedId = frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)];
    TwitchWebcamDevice device = getWebcamDevice(combinedId, (byte) 13);
    if (device == null) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
    } else {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = device.t();
    }
  }

  static void pushWebcamIdB(ScriptFrame frame) {
    // Same as pushWebcamIdA apart from the constant passed to getWebcamDevice.
    int combinedId = frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)];
    TwitchWebcamDevice device = getWebcamDevice(combinedId, (byte) 88);
    if (device == null) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
    } else {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = device.t();
    }
  }

  static void pushLoginState(ScriptFrame frame) {
    // Pushes the int from getLoginState without popping anything.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = ScriptOps6.getLoginState(2077197060);
  }

  static void pushWebcamCapabilitiesA(ScriptFrame frame) {
    // Lowers the size so the device index sits at the decoded size and the capability index in the
    // slot after it.
    frame.intStackSize -= -1210124010;
    int combinedId = frame.intStack[frame.intStackSize * -524809437];
    int capabilityIndex = frame.intStack[1 + -524809437 * frame.intStackSize];
    TwitchWebcamDevice device = getWebcamDevice(combinedId, (byte) 125);
    // capability stays null when the device is missing, so a missing device and a missing
    // capability both take the branch that pushes five -1 values.
    TwitchWebcamDeviceCapability capability = null;
    if (null != device) {
      capability = device.i(capabilityIndex);
    }
    if (capability == null) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
    } else {
      // Each of the five capability fields is multiplied by its own decoding key; capability.f
      // ends on top. With two popped and five pushed, the stack grows by three entries.
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1710084591 * capability.z;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -59472199 * capability.i;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (1941424287 * capability.t);
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (-2017795305 * capability.j);
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (1351445935 * capability.f);
    }
  }

  static void pushViewerInfoB(ScriptFrame frame) {
    // Same as pushViewerInfoA with a different constant passed to advanceStreamIndex.
    int index = MoveController.advanceStreamIndex(1670586360);
    if (index < 0) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
    } else {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = AudioStreams.twitchLiveStreams.viewerCounts[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.channelUrls[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.previewUrlTemplates[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.streamTitles[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.channelDisplayNames[index];
    }
  }

  static void applyCombineB(ScriptFrame frame) {
    // Same as applyCombineA with a different constant last argument; applyCombineC is a third
    // copy.
    frame.intStackSize -= -1210124010;
    frame.intStack[-524809437 * frame.intStackSize] = PlayerSpawnState.startWebcam(
      frame.intStack[-524809437 * frame.intStackSize],
      frame.intStack[1 + frame.intStackSize * -524809437],
      1020746052
    );
    frame.intStackSize += 1542421643;
  }

  static void applyCombineC(ScriptFrame frame) {
    frame.intStackSize -= -1210124010;
    frame.intStack[-524809437 * frame.intStackSize] = PlayerSpawnState.startWebcam(
      frame.intStack[-524809437 * frame.intStackSize],
      frame.intStack[1 + frame.intStackSize * -524809437],
      -784669025
    );
    frame.intStackSize += 1542421643;
  }

  static void pushStopDeviceResultB(ScriptFrame frame) {
    // Identical to pushStopDeviceResultA, constant argument included; pushStopDeviceResultC is
    // another copy.
    int value = WorldState.stopDevice(
      frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)],
      -983266162
    );
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = value;
  }

  static void pushFlagB(ScriptFrame frame) {
    // Same as pushFlagA with a different constant argument.
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = GameRegistry.getWebcamState((byte) -12);
  }

  static void pushStopDeviceResultC(ScriptFrame frame) {
    int value = WorldState.stopDevice(
      frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)],
      -983266162
    );
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = value;
  }

  static void setBlockFlags(ScriptFrame frame) {
    // Pops two operands, the first-pushed at the decoded size; each becomes true when nonzero, and
    // nothing is pushed back.
    frame.intStackSize -= -1210124010;
    boolean a = 0 != frame.intStack[-524809437 * frame.intStackSize];
    boolean b = 0 != frame.intStack[1 + frame.intStackSize * -524809437];
    ScriptBlock.setFlags(a, b, 1744975584);
  }

  static void resetTimerAndPushStreamInfoB(ScriptFrame frame) {
    // Same order as resetTimerAndPushStreamInfoA: reset first, then the push onto this frame.
    StateKind.resetTimer(980909442);
    RenderUtil.pushStreamInfo(frame, (byte) 26);
  }

  /**
   * Every construction attempt throws an Error, so the class is used only through its static
   * members.
   */
  ScriptOps9() throws Throwable {
    try {
      throw new Error();
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "wg.<init>(" + ')');
    }
  }

  static void pushViewerInfoC(ScriptFrame frame) {
    // Same as pushViewerInfoA with a different constant passed to advanceStreamIndex.
    int index = MoveController.advanceStreamIndex(2108792251);
    if (index < 0) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
    } else {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = AudioStreams.twitchLiveStreams.viewerCounts[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.channelUrls[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.previewUrlTemplates[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.streamTitles[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.channelDisplayNames[index];
    }
  }

  static void pushPlayerCountB(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = OpcodeType.getPlayerCount(-972766740);
  }

  static void pushAvailableFlagC(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = FeatureCheck.isAvailable(1247970281) ? 1 : 0;
  }

  static void setMutedC(ScriptFrame frame) {
    boolean flag = 0 != frame.intStack[((frame.intStackSize -= 1542421643) * -524809437)];
    SoundSettings.setMuted(flag, -1642196616);
  }

  static void checkDebugFlagsA(ScriptFrame frame) {
    // The three operands are popped before debugEnabled is tested, so the stack stays balanced
    // whether or not the flags are applied.
    frame.intStackSize -= 332297633;
    if (debugEnabled) {
      // Operands are taken in push order: the lowest slot goes to logFlag, the next to noop and
      // the highest to applyFlag, each as nonzero-is-true.
      boolean flagA = 0 != frame.intStack[-524809437 * frame.intStackSize];
      ModeSlotB.logFlag(flagA, -1271336449);
      boolean flagB = 0 != frame.intStack[1 + frame.intStackSize * -524809437];
      BufferedInputPump.noop(flagB, (byte) 30);
      boolean flagC = 0 != frame.intStack[2 + -524809437 * frame.intStackSize];
      DebugLoggerC.applyFlag(flagC, (byte) -19);
    }
  }

  static void checkDebugFlagsB(ScriptFrame frame) {
    // Same as checkDebugFlagsA with different constant arguments.
    frame.intStackSize -= 332297633;
    if (debugEnabled) {
      boolean flagA = 0 != frame.intStack[-524809437 * frame.intStackSize];
      ModeSlotB.logFlag(flagA, -2102297556);
      boolean flagB = 0 != frame.intStack[1 + frame.intStackSize * -524809437];
      BufferedInputPump.noop(flagB, (byte) 2);
      boolean flagC = 0 != frame.intStack[2 + -524809437 * frame.intStackSize];
      DebugLoggerC.applyFlag(flagC, (byte) -77);
    }
  }

  static void pushWebcamCapabilitiesB(ScriptFrame frame) {
    // Same as pushWebcamCapabilitiesA apart from the constant passed to getWebcamDevice.
    frame.intStackSize -= -1210124010;
    int combinedId = frame.intStack[frame.intStackSize * -524809437];
    int capabilityIndex = frame.intStack[1 + -524809437 * frame.intStackSize];
    TwitchWebcamDevice device = getWebcamDevice(combinedId, (byte) 111);
    TwitchWebcamDeviceCapability capability = null;
    if (null != device) {
      capability = device.i(capabilityIndex);
    }
    if (capability == null) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
    } else {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1710084591 * capability.z;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -59472199 * capability.i;
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (1941424287 * capability.t);
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (-2017795305 * capability.j);
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = (1351445935 * capability.f);
    }
  }

  static void pushViewerInfoD(ScriptFrame frame) {
    // Same as pushViewerInfoA with a different constant passed to advanceStreamIndex.
    int index = MoveController.advanceStreamIndex(1021844800);
    if (index < 0) {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1;
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = "";
    } else {
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = AudioStreams.twitchLiveStreams.viewerCounts[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.channelUrls[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.previewUrlTemplates[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.streamTitles[index];
      frame.stringStack[((frame.objSp -= 1703722911) * 201286561) - 1] = AudioStreams.twitchLiveStreams.channelDisplayNames[index];
    }
  }

  static void pushCycleCountD(ScriptFrame frame) {
    frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = GameLoader.getCycleCount(-1009180493);
  }

  static void notifyMatchingRecords(int keyHash, int extra) {
    try {
      // Unlinks nodes whose key, multiplied by the 64-bit decoding constant, has top 16 bits equal
      // to keyHash. Because the arithmetic shift is masked with 0xFFFF, only keyHash values 0 to
      // 65535 can match; a decoded key of 0x0003000000000001 gives 3, and 0xFFFF000000000000 gives
      // 65535 rather than -1.
      for (Node2 cursor = client.nodeList.first(-1977404326); cursor != null;
           cursor = client.nodeList.next(849825104)) {
        // the top 16 bits of the decoded key identify the record group
        if (keyHash == ((2432536641669018133L * cursor.key >> 48) & 0xFFFFL)) {
          // The loop continues after an unlink rather than returning, so several matching nodes
          // can be removed in one call.
          cursor.unlink((byte) 8);
        }
      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "wg.mo(" + ')');
    }
  }

  static ItemKind[] allTypes(byte ignored) {
    try {
      // A new array is built on every call, in a fixed order that does not follow the numbers in
      // the names: position 0 is kindTen and position 14 is kindSeven, so callers indexing into
      // the result depend on this sequence.
      return new ItemKind[]{
              ItemKind.kindTen, ItemKind.kindThree, ItemKind.kindEight,
              ItemKind.kindTwelve, ItemKind.kindFifteen, ItemKind.kindEleven,
              ItemKind.kindFive, ItemKind.kindTwo, ItemKind.kindFour,
              ItemKind.kindOne, ItemKind.kindNine, ItemKind.kindFourteen,
              ItemKind.kindThirteen, ItemKind.kindSix, ItemKind.kindSeven
      };
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "wg.z(" + ')');
    }
  }

  static final void pushCachedConfigValue(ScriptFrame frame, int ignored) {
    try {
      // Reads StreamLoader.lastErrorCode, decodes it with its multiplier and pushes it; nothing is
      // popped.
      frame.intStack[((frame.intStackSize += 1542421643) * -524809437) - 1] = -1654626127 * StreamLoader.lastErrorCode;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrapException(e, "wg.amp(" + ')');
    }
  }

  /**
   * The webcam device at an index of the device list (ModelDefinition.webcams, the list
   * findWebcamByName searches and WorldState.stopDevice bounds-checks the same way), or null when
   * the list is missing or the index is out of range. The script ops push -1 and empty strings for
   * null.
   */
  static TwitchWebcamDevice getWebcamDevice(int index, byte unused) {
    // Reads the shared list once into a local so the null check, the bounds check and the element
    // read all see the same array.
    TwitchWebcamDevice[] devices = ModelDefinition.webcams;
    // The && chain short-circuits, so a null list is rejected before its length is read; with
    // three devices, indices 0 to 2 return entries while -1 or 3 return null instead of throwing.
    return devices != null && index >= 0 && index < devices.length ? devices[index] : null;
  }
}
