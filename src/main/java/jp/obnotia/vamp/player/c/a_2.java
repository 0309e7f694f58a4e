package jp.obnotia.vamp.player.c;

/**
 * Holds whether the advertised app installs automatically (the player's AutoInstallKey).
 */
public class a_2 {
    private boolean a;

    public void a(boolean autoInstall) {
        a = autoInstall;
    }

    public boolean a() {
        return a;
    }
}
