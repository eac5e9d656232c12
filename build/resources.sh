#!/usr/bin/env bash
# Run by the pom at generate-sources: unpacks the AARs Maven copied to target/aars, puts their
# classes into target/classes (test-scope ones into target/test-classes), makes R and the
# resource package with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
unpack() { # $1: main|test, $2: class output folder
  mkdir -p "$2"
  for aar in "$T/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/$1/$(basename "$aar" .aar)"
    [ -f "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      # exit 11: a jar with nothing outside META-INF (support-v4 is only a group of others)
      [ -f "$jar" ] && { unzip -qqo "$jar" -d "$2" -x 'META-INF/*' || [ $? = 11 ]; }
    done
    touch "$d/.done"
  done
}
unpack main "$T/classes"
unpack test "$T/test-classes"

res_args=() packages=()
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.example.farsightdemo
PROPS
