package com.talvatec.hulamin;

/**
 * The build configuration class the Android build generates for this app (Hulamin live build).
 * Only the field the code reads is written.
 */
public final class BuildConfig {
  public static final String BASE_ID = "hulaminLive";
}
