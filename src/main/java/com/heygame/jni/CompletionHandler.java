package com.heygame.jni;

/** The game's reward callback. */
public interface CompletionHandler {
  /** @param result 0 when the player is rewarded, 1 when the video failed */
  void complete(int result);
}
