#!/bin/sh
# Consumes the AARs (and the one apklib) that maven-dependency-plugin copied, the way the Android build would:
#  - unpacks each AAR into WORK/<name>/ and its classes.jar (+ libs/*.jar) into CLASSES
#  - unpacks each apklib's src into SRC_OUT (compiled with the app) and leaves its bundled jars out
#  - runs aapt once over the app's res, the stand-ins' res and every library's res, writing R.java for the
#    app package and for each library that has resources (--extra-packages), and the resource package (-F).
# usage: aar-resources.sh AAR_FILES WORK CLASSES MANIFEST APP_RES STUB_RES FRAMEWORK_APK R_OUT RESOURCES_APK SRC_OUT
set -eu
aars=$1 work=$2 classes=$3 manifest=$4 appres=$5 stubres=$6 framework=$7 rout=$8 apk=$9
shift 9
srcout=$1

rm -rf "$work" "$rout" "$srcout"
mkdir -p "$work" "$rout" "$classes" "$srcout"

set -- -S "$appres" -S "$stubres"   # the app's own res first: leftmost -S wins on conflicts
pkgs=
for lib in "$aars"/*.aar "$aars"/*.apklib; do
  [ -f "$lib" ] || continue
  d="$work/$(basename "$lib")"
  unzip -qo "$lib" -d "$d"
  case "$lib" in
    *.aar)
      for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
      done ;;
    *.apklib)
      cp -r "$d/src/." "$srcout/"
      # Its private hasDividerBeforeChildAt clashes with the protected one newer LinearLayouts have.
      find "$srcout" -name IcsLinearLayout.java -exec sed -i \
        's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' {} + ;;
  esac
  # Only a library that ships resources has code that loads its own R class.
  if [ -n "$(find "$d/res" -type f 2>/dev/null | head -n 1)" ]; then
    set -- "$@" -S "$d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$pkg"
  fi
done

echo "aapt: R classes for com.zalledor.app and $pkgs"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "$@" \
  -J "$rout" --extra-packages "$pkgs" -F "$apk"
