#!/usr/bin/env bash
# Run by Maven in generate-sources. What the Android Gradle plugin would do, done by hand:
#  1. unpacks each AAR in target/aars onto the class paths (test-only ones onto the test class path),
#  2. links the app's and the libraries' resources with Debian's aapt into R (for the app, its other
#     package names and every library package) and into the resources APK that Robolectric loads,
#  3. lays out the first commit's sources that compile in target/main-src (argument 1: the files
#     left out, relative to src/main/java, as pom.xml names them).
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
EXTRA_APP_PACKAGES="net.quasanor.xgps_mobile net.quasanor.prometheus.core_feature_login"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# aapt v1 reads resources as aapt2 wrote them only after a few fixes.
fix_library_res() {
  local res="$1"
  [ -d "$res" ] || return 0
  # qualifier folders above the framework's API level
  find "$res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # aapt2's <id name="x"/> shorthand
  grep -rlE '<id name=' "$res" --include=*.xml 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
  # re-listed android: attributes may not carry a format
  grep -rlE '<attr [^>]*name="android:' "$res" --include=*.xml 2>/dev/null \
    | xargs -r sed -i -E 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g; s#(<attr name="android:[^"]+") format="[^"]*"#\1#g' || true
  # ids referenced by layouts, declared before any layout uses them
  local ids
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" --include=*.xml 2>/dev/null | sed 's#@+id/##' | sort -u || true)
  if [ -n "$ids" ]; then
    mkdir -p "$res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      for id in $ids; do echo "  <item type=\"id\" name=\"$id\"/>"; done
      echo '</resources>'; } > "$res/values/zz_predeclared_ids.xml"
  fi
}

# 1. AARs
packages="$EXTRA_APP_PACKAGES"
res_dirs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    fix_library_res "$dir/res"
    touch "$dir/.unpacked"
  fi
  case "$name" in
    monitor-*|espresso-idling-resource-*) dest="$T/test-classes" ;;
    *) dest="$T/classes" ;;
  esac
  if [ ! -f "$dest/.aar-$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    touch "$dest/.aar-$name"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages $pkg"
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
done

# 2. Resources
stamp="$T/resources.ap_"
if [ ! -f "$stamp" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$T/aar" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  extra=$(echo $packages | tr ' ' '\n' | sort -u | grep -vx 'net.quasanor.prometheus_mobile' | paste -sd: -)
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    --min-sdk-version 21 --target-sdk-version 29 \
    -J "$T/generated-sources/r" -F "$stamp.tmp" --output-text-symbols "$T" \
    -S src/main/res "${res_dirs[@]}" \
    --extra-packages "$extra"
  mv "$stamp.tmp" "$stamp"
fi
mkdir -p "$T/test-classes/com/android/tools" "$T/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$stamp
android_custom_package=net.quasanor.prometheus_mobile
EOF

# 3. Sources
rm -rf "$T/main-src"
cp -al src/main/java "$T/main-src"
for f in ${1:-}; do rm -f "$T/main-src/$f"; done
