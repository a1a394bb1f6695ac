package tv.melnolia.common;

/**
 * Ids by which data binding variables are set and change-notified. Each name maps to one distinct
 * int, and 0 (_all) signals that every property changed.
 */
public class BR {
  public static final int _all = 0;

  public static final int hasNotEnded = 2;

  public static final int hasStarted = 1;

  public static final int iitem = 6;

  public static final int index = 9;

  public static final int inner = 12;

  public static final int isHalfHour = 16;

  public static final int item = 4;

  public static final int landscape = 20;

  public static final int line = 7;

  public static final int loaded = 13;

  public static final int loading = 10;

  public static final int loadingFailed = 11;

  public static final int loadingStage = 18;

  public static final int pin = 15;

  public static final int presenter = 5;

  public static final int recorded = 3;

  public static final int remainingCapacity = 19;

  public static final int remainingCapacityPerc = 8;

  public static final int tablet = 14;

  public static final int viewModel = 17;
}
