#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of each unpacked AAR on the
# class path and compiles the app's resources with each AAR's resources through Debian's aapt,
# generating R for the app, the SDK and every AAR package, and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
unpack() { # unzip each AAR in $1 into a folder of its own, and its jars into $2
  for a in "$1"/*.aar; do
    d="${a%.aar}"
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    # Debian's aapt knows the framework attributes of API 29 only: drop newer ones from library styleables.
    [ -d "$d/res/values" ] && sed -i '/<attr name="android:lStar"\/>/d' "$d"/res/values/*.xml
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  rm -rf "$2/META-INF"
  return 0
}
unpack "$T/aar" "$T/classes"
[ -d "$T/aar-test" ] && unpack "$T/aar-test" "$T/test-classes"

args=() packages=com.jalrorix.wangxiao
for d in "$T"/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] && args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=() wide=()
if [ -d src/main/assets ]; then
  # Debian's aapt refuses asset names outside ASCII: it packages a copy without them, and they are
  # added to the apk afterwards, stored uncompressed so that openFd works on them.
  rm -rf "$T/assets" && cp -r src/main/assets "$T/assets"
  while IFS= read -r -d '' f; do wide+=("${f#"$T/"}"); rm "$f"; done \
    < <(LC_ALL=C find "$T/assets" -type f -name '*[! -~]*' -print0)
  assets=(-A "$T/assets")
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$packages"
if [ ${#wide[@]} -gt 0 ]; then
  ap=$(cd "$T" && pwd)/resources.ap_
  (cd src/main && jar -u -0 -M -f "$ap" "${wide[@]}")
fi
