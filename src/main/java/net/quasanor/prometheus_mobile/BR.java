/*
 * Assigns a fixed integer id to each bindable variable name. Binding classes compare against these
 * ids to route a value to the right setter, as setVariable does with viewModel.
 */
package net.quasanor.prometheus_mobile;

public class BR {
  public static final int _all = 0;

  public static final int checkBoxVisible = 1;

  public static final int dateFormat = 2;

  public static final int handler = 3;

  public static final int isSelected = 4;

  public static final int itemType = 5;

  public static final int listener = 6;

  public static final int listenerExp = 7;

  public static final int optionsViewModel = 8;

  public static final int str = 9;

  public static final int timeFormat = 10;

  public static final int timeMillis = 11;

  public static final int unitCount = 12;

  public static final int useMile = 13;

  public static final int useMph = 14;

  public static final int v = 15;

  /**
   * This is the id that ActivityPreloadDataBindingImpl.setVariable matches.
   */
  public static final int viewModel = 16;
}
