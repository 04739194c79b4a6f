/*
 * Exposes one permission name, prefixed with the application id, as a string constant.
 */
package valmeMex.valmeMex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.appsheet.whitelabel.guid_00000000_0000_0000_0000_000000000000.permission.C2D_MESSAGE";
  }
}
