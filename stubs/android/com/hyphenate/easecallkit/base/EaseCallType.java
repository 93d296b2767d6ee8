// Stand-in of EaseCallKit (not served: native RTC): call kinds.
package com.hyphenate.easecallkit.base;

public enum EaseCallType { SINGLE_VOICE_CALL, SINGLE_VIDEO_CALL, CONFERENCE_CALL }
