/*
 * Classifies a cast device into a brand label by substring matching over its connected service
 * names, manufacturer, model name, service id and friendly name. getTVTypeConnect and the two
 * getTVType variants run ordered if/else chains of checkService and then checkName calls, return
 * the first brand whose keywords match, and fall back to "Other". Because the chains stop at the
 * first hit, a device matching keywords of several brands gets whichever brand comes earlier, and
 * the three chains order brands differently. Most is* predicates rerun getTVTypeConnect and
 * compare labels, while the Chromecast and Android TV predicates read service names directly. The
 * no-argument methods fetch devices from the TVConnectController singleton.
 */
package com.norbedex.cast.utils;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TVType {

  /**
   * Brand labels returned by the classifiers; the is* predicates compare against them with equals,
   * so a changed value changes both sides together.
   */
  public static final String LG = "LG";
  public static final String RokuTV = "Roku";
  public static final String SamsungTV = "Samsung";
  public static final String SonyTV = "Sony";
  public static final String AndroidTV = "Android TV";
  public static final String FireTV = "Fire TV";
  public static final String TclTV = "TCL";
  public static final String PanasonicTV = "PanasonicTV";
  public static final String ChromeCastTV = "Chromecast";
  public static final String Vizio = "Vizio";

  /**
   * Numeric brand codes, kept apart from the string labels; there is no code for Vizio, Panasonic,
   * Android TV or Chromecast.
   */
  public static int TypeRoku = 1;
  public static int TypeLG = 2;
  public static int TypeSamsung = 3;
  public static int TypeFireTV = 4;
  public static int TypeSony = 5;
  public static int TypeTcl = 6;

  /**
   * Runs the full getTVTypeConnect chain, so an earlier match wins: a device whose service names
   * contain "androidtv" and whose friendly name says "Fire TV" is labelled Android TV, and this
   * returns false.
   */
  public static boolean isFireTV(ConnectableDevice connectableDevice) {
    if (connectableDevice != null) {
      return getTVTypeConnect(connectableDevice).equals(FireTV);
    }
    return false;
  }

  public static boolean isLGTV(ConnectableDevice connectableDevice) {
    if (connectableDevice != null) {
      return getTVTypeConnect(connectableDevice).equals(LG);
    }
    return false;
  }

  /**
   * Vizio is only detected here, by matching "vizio" or a model-suffix pattern anywhere in the
   * lower-cased text, so any device whose model name contains, say, "-e0" counts as Vizio whatever
   * its maker.
   */
  public static boolean isVizio(ConnectableDevice connectableDevice) {
    if (connectableDevice == null) return false;
    try {
      String str = connectableDevice.getModelName();
      // Joined with no separator: services "DLNA" and model "X-A1" give "dlnax-a1", which matches
      // "-a1". When service names are null, str is the model name alone and may itself be null.
      if (connectableDevice.getConnectedServiceNames() != null) {
        str = (connectableDevice.getConnectedServiceNames() + connectableDevice.getModelName());
      }

      List<String> vizioModelVersions = new ArrayList<String>(Arrays.asList("vizio", "-a1", "-a2",
        "-a3",
        "-b0", "-b1", "-b2", "-d3", "-c1", "-c2", "-c3", "-e0", "-c3", "-d0", "-d1", "-d2", "-d3",
        "-e1", "-e2", "-e3", "-c1", "-e0", "-e1", "-e2", "-f1", "-e3", "-g9",
        "-f1", "-f2", "-f3", "-g9", "-g1", "-f0", "-g3", "-g4", "-g1", "-g0", "-g9", "-h1",
        "-j0", "-k0"
      ));

      // toLowerCase() here uses the default locale; a thrown exception is printed and the method
      // returns false.
      for (int i = 0; i < vizioModelVersions.size(); i++) {
        if (str != null && str.toLowerCase().contains(vizioModelVersions.get(i))) {
          return true;
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * data is a comma-separated keyword list, split without trimming, so "lg,webos,web os" gives
   * three keywords including "web os" with its space. Only the service-name test lower-cases the
   * keyword; manufacturer, model and service id are lower-cased but compared with the keyword as
   * given, so "AndroidTV" can only match via service names.
   */
  public static boolean checkService(ConnectableDevice connectableDevice, String data) {
    if (connectableDevice == null) return false;
    try {
      List<String> arr = new ArrayList<>();

      // Without a comma the whole string becomes the one keyword; the fixed-size list from
      // Arrays.asList is only read.
      if (data.contains(",")) {
        arr = Arrays.asList(data.split(","));
      } else {
        arr.add(data);
      }

      String str = "";
      String strManu = "";
      String strModel = "";
      if (connectableDevice.getConnectedServiceNames() != null) {
        str = connectableDevice.getConnectedServiceNames().toLowerCase(Locale.getDefault());
      }
      // Manufacturer and model are copied as returned, so either may be null here.
      if (connectableDevice.getServiceDescription() != null) {
        strManu = connectableDevice.getServiceDescription().getManufacturer();
        strModel = connectableDevice.getServiceDescription().getModelName();
      }

      // A null manufacturer, model or service id throws NullPointerException on toLowerCase; it is
      // caught, printed, and the method returns false without testing the remaining keywords.
      try {
        String strServiceId = connectableDevice.getServiceId();
        for (int i = 0; i < arr.size(); i++) {
          // For each keyword, tests run in this order: service names, manufacturer, model, service
          // id; the first hit returns true.
          if (str.contains(arr.get(i).toLowerCase())) return true;
          if (strManu.toLowerCase().contains(arr.get(i))) return true;
          if (strModel.toLowerCase().contains(arr.get(i))) return true;
          if (strServiceId.toLowerCase().contains(arr.get(i))) return true;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Same keyword splitting as checkService, but matches only the friendly name, lower-casing both
   * sides, so the match ignores case.
   */
  public static boolean checkName(ConnectableDevice connectableDevice, String data) {
    if (connectableDevice == null) return false;
    List<String> arr = new ArrayList<>();

    if (data.contains(",")) {
      arr = Arrays.asList(data.split(","));
    } else {
      arr.add(data);
    }

    String str = "";

    // A null friendly name leaves str empty, so keywords with letters cannot match.
    if (connectableDevice.getFriendlyName() != null) {
      str = connectableDevice.getFriendlyName().toLowerCase(Locale.getDefault());
    }

    for (int i = 0; i < arr.size(); i++) {
      if (str.contains(arr.get(i).toLowerCase())) return true;
    }
    return false;
  }

  /**
   * Looks only at service names, unlike getTVTypeConnect, which also checks manufacturer, model,
   * service id and friendly name.
   */
  public static boolean isChromecastTV(ConnectableDevice connectableDevice) {
    if (connectableDevice != null) {
      String str = connectableDevice.getConnectedServiceNames();
      if (str != null) {
        return str.toLowerCase().contains("chromecast");
      }
    }
    return false;
  }

  /**
   * Reads only the controller's getConnectableDevice, with no fallback to the clicked device as
   * getTVType has.
   */
  public static boolean isChromecastTV() {
    ConnectableDevice connectableDevice =
      TVConnectController.getInstance().getConnectableDevice();
    if (connectableDevice != null) {
      String str = connectableDevice.getConnectedServiceNames();
      if (str != null) {
        return str.toLowerCase().contains("chromecast");
      }
    }
    return false;
  }

  public static boolean isAndroidTV(ConnectableDevice connectableDevice) {
    if (connectableDevice != null) {
      String str = connectableDevice.getConnectedServiceNames();
      if (str != null) {
        return str.toLowerCase().contains("androidtv") ||
          str.toLowerCase().contains("androidtv2");
      }
    }
    return false;
  }

  /**
   * Reads the controller's separate Android TV device slot, not the device that getTVType uses.
   */
  public static boolean isAndroidTV() {
    ConnectableDevice connectableDevice = TVConnectController.getInstance().getConnectableDeviceAndroidTV();

    if (connectableDevice != null) {
      String str = connectableDevice.getConnectedServiceNames();
      if (str != null) {
        return str.toLowerCase().contains("androidtv") ||
          str.toLowerCase().contains("androidtv2");
      }
    }
    return false;
  }

  /**
   * True only when service names contain "androidtv2"; plain "androidtv" gives false.
   */
  public static boolean isNewAndroidTV() {
    ConnectableDevice connectableDevice = TVConnectController.getInstance().getConnectableDeviceAndroidTV();

    if (connectableDevice != null) {
      String str = connectableDevice.getConnectedServiceNames();
      if (str != null) {
        return str.toLowerCase().contains("androidtv2");
      }
    }
    return false;
  }

  public static boolean isRokuTV(ConnectableDevice connectableDevice) {
    if (connectableDevice != null) {
      return getTVTypeConnect(connectableDevice).equals(RokuTV);
    }
    return false;
  }

  public static boolean isSamsungTV(ConnectableDevice connectableDevice) {
    if (connectableDevice != null) {
      return getTVTypeConnect(connectableDevice).equals(SamsungTV);
    }
    return false;
  }

  public static boolean isSonyTV(ConnectableDevice connectableDevice) {
    if (connectableDevice != null) {
      return getTVTypeConnect(connectableDevice).equals(SonyTV);
    }
    return false;
  }

  public static boolean isTclTV(ConnectableDevice connectableDevice) {
    if (connectableDevice != null) {
      return getTVTypeConnect(connectableDevice).equals(TclTV);
    }
    return false;
  }

  public static boolean isPanasonic(ConnectableDevice connectableDevice) {
    if (connectableDevice != null) {
      return getTVTypeConnect(connectableDevice).equals(PanasonicTV);
    }
    return false;
  }

  /**
   * Tests every brand against service data before any friendly-name test, in the same brand order
   * both times, and never returns Vizio. Services "Roku, DLNA" give Roku at once; a device with no
   * matching service data but friendly name "Living Room Bravia" gives Sony from the name pass.
   */
  public static String getTVTypeConnect(ConnectableDevice connectableDevice) {

    if (checkService(connectableDevice, "roku")) {
      return RokuTV;
    } else if (checkService(connectableDevice, "lg,webos,web os")) {
      return LG;
    } else if (checkService(connectableDevice, "samsung,[tv]")) {
      return SamsungTV;
    } else if (checkService(connectableDevice, "sony,bravia")) {
      return SonyTV;
    } else if (checkService(connectableDevice, "AndroidTV,AndroidTV2")) {
      return AndroidTV;
    } else if (checkService(connectableDevice, "chromecast")) {
      return ChromeCastTV;
    } else if (checkService(connectableDevice, "tcl")) {
      return TclTV;
    } else if (checkService(connectableDevice, "firetv,fire tv")) {
      return FireTV;
    } else if (checkService(connectableDevice, "panasonic,veria,_series")) {
      return PanasonicTV;
    } else if (checkName(connectableDevice, "roku")) {
      return RokuTV;
    } else if (checkName(connectableDevice, "lg,webos,web os")) {
      return LG;
    } else if (checkName(connectableDevice, "samsung,[tv]")) {
      return SamsungTV;
    } else if (checkName(connectableDevice, "sony,bravia")) {
      return SonyTV;
    } else if (checkName(connectableDevice, "AndroidTV,AndroidTV2")) {
      return AndroidTV;
    } else if (checkName(connectableDevice, "chromecast")) {
      return ChromeCastTV;
    } else if (checkName(connectableDevice, "tcl")) {
      return TclTV;
    } else if (checkName(connectableDevice, "firetv,fire tv")) {
      return FireTV;
    } else if (checkName(connectableDevice, "panasonic,veria,_series")) {
      return PanasonicTV;
    }
    return "Other";
  }

  /**
   * Vizio is tested after Sony, and Panasonic before TCL and Fire TV. The Android TV and
   * Chromecast service tests wait until after every name test, and the Android TV label from
   * service data needs both the flag and isAndroidTV(). With the flag false, a device whose
   * services contain "androidtv" falls through to the Chromecast tests and the Android TV name
   * test, else "Other".
   */
  public static String getTVType(boolean isNoUseAndroidTV) {

    ConnectableDevice connectableDevice
      = TVConnectController.getInstance().getConnectableDevice();
    // When no device is connected, the device from the controller's click slot is classified
    // instead; with neither, the result is "Other".
    if (connectableDevice == null) {
      connectableDevice = TVConnectController.getInstance().getConnectableDeviceClick();
    }
    if (connectableDevice == null) return "Other";

    if (checkService(connectableDevice, "roku")) {
      return RokuTV;
    } else if (checkService(connectableDevice, "lg,webos,web os")) {
      return LG;
    } else if (checkService(connectableDevice, "samsung,[tv]")) {
      return SamsungTV;
    } else if (checkService(connectableDevice, "sony,bravia")) {
      return SonyTV;
    } else if (isVizio(connectableDevice)) {
      return Vizio;
    } else if (checkService(connectableDevice, "panasonic,veria,_series")) {
      return PanasonicTV;
    } else if (checkService(connectableDevice, "tcl")) {
      return TclTV;
    } else if (checkService(connectableDevice, "firetv,fire tv")) {
      return FireTV;
    } else if (checkName(connectableDevice, "roku")) {
      return RokuTV;
    } else if (checkName(connectableDevice, "lg,webos,web os")) {
      return LG;
    } else if (checkName(connectableDevice, "samsung,[tv]")) {
      return SamsungTV;
    } else if (checkName(connectableDevice, "sony,bravia")) {
      return SonyTV;
    } else if (checkName(connectableDevice, "tcl")) {
      return TclTV;
    } else if (checkName(connectableDevice, "firetv,fire tv")) {
      return FireTV;
    } else if (checkName(connectableDevice, "panasonic,veria,_series")) {
      return PanasonicTV;
    } else if (isAndroidTV() && isNoUseAndroidTV) {
      return AndroidTV;
    } else if (checkService(connectableDevice, "chromecast")) {
      return ChromeCastTV;
    } else if (checkName(connectableDevice, "AndroidTV,AndroidTV2")) {
      return AndroidTV;
    } else if (checkName(connectableDevice, "chromecast")) {
      return ChromeCastTV;
    }
    return "Other";
  }

  /**
   * Vizio is tested right after LG, ahead of Samsung, so services saying "samsung" with a model
   * containing "-d1" give Vizio. Otherwise the order matches getTVTypeConnect, with the controller
   * lookup and click fallback of the flagged variant.
   */
  public static String getTVType() {

    ConnectableDevice connectableDevice
      = TVConnectController.getInstance().getConnectableDevice();
    if (connectableDevice == null) {
      connectableDevice = TVConnectController.getInstance().getConnectableDeviceClick();
    }
    if (connectableDevice == null) return "Other";

    if (checkService(connectableDevice, "roku")) {
      return RokuTV;
    } else if (checkService(connectableDevice, "lg,webos,web os")) {
      return LG;
    } else if (isVizio(connectableDevice)) {
      return Vizio;
    } else if (checkService(connectableDevice, "samsung,[tv]")) {
      return SamsungTV;
    } else if (checkService(connectableDevice, "sony,bravia")) {
      return SonyTV;
    } else if (checkService(connectableDevice, "AndroidTV,AndroidTV2")) {
      return AndroidTV;
    } else if (checkService(connectableDevice, "chromecast")) {
      return ChromeCastTV;
    } else if (checkService(connectableDevice, "tcl")) {
      return TclTV;
    } else if (checkService(connectableDevice, "firetv,fire tv")) {
      return FireTV;
    } else if (checkService(connectableDevice, "panasonic,veria,_series")) {
      return PanasonicTV;
    } else if (checkName(connectableDevice, "roku")) {
      return RokuTV;
    } else if (checkName(connectableDevice, "lg,webos,web os")) {
      return LG;
    } else if (checkName(connectableDevice, "samsung,[tv]")) {
      return SamsungTV;
    } else if (checkName(connectableDevice, "sony,bravia")) {
      return SonyTV;
    } else if (checkName(connectableDevice, "AndroidTV,AndroidTV2")) {
      return AndroidTV;
    } else if (checkName(connectableDevice, "chromecast")) {
      return ChromeCastTV;
    } else if (checkName(connectableDevice, "tcl")) {
      return TclTV;
    } else if (checkName(connectableDevice, "firetv,fire tv")) {
      return FireTV;
    } else if (checkName(connectableDevice, "panasonic,veria,_series")) {
      return PanasonicTV;
    }
    // "Other" is a literal, not one of the label constants, so callers must compare against the
    // string itself.
    return "Other";
  }
}
