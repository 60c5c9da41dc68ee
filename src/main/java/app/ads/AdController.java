package app.ads;

/**
 * Type of SplashActivity.adController, a field the splash declares and never sets.
 */
public final class AdController {
}
