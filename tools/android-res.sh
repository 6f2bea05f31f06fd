#!/usr/bin/env bash
# Android build step for Maven (exec-maven-plugin, phase generate-sources, cwd = project dir).
#  1. every AAR Maven resolved (list written by dependency:build-classpath, in Maven's order):
#     classes.jar and libs/*.jar are unpacked into target/classes, so javac and surefire see them;
#  2. one aapt run links src/main/res + every AAR's res/ against framework-res (API 29) and writes
#     R.java for the manifest package, the extra app packages and every library package, plus the
#     resource package target/android/resources.ap_ (binary manifest + resources.arsc + res/);
#  3. target/test-classes/com/android/tools/test_config.properties points Robolectric at them.
# usage: android-res.sh BUILD_DIR AAR_LIST_FILE EXTRA_PACKAGES (colon-separated; the first is the R namespace)
set -euo pipefail
out=${1:?build dir}; aar_list=${2:?aar list file}; extra=${3:-}
manifest=src/main/AndroidManifest.xml; res=src/main/res; assets=src/main/assets
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] ||
  { echo "android-res.sh: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$aar_list" ] || { echo "android-res.sh: $aar_list missing (dependency:build-classpath runs first)" >&2; exit 1; }

unpack() {  # unpack() ZIP DIR: unzip when present (fast), else the JDK's jar tool
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else local zip; zip=$(realpath "$1"); (cd "$2" && jar xf "$zip"); fi
}

mapfile -t aars < <(tr ':' '\n' < "$aar_list" | grep -v '^$' || true)
work=$out/android
rm -rf "$work/aars" "$out/generated-sources/aapt"
mkdir -p "$work/aars" "$out/classes" "$out/generated-sources/aapt" "$out/test-classes/com/android/tools"

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
res_dirs=(-S "$res")            # the first -S wins: app resources override library resources
packages=$extra
for i in "${!aars[@]}"; do
  aar=${aars[$i]}; d=$work/aars/$i-$(basename "$aar" .aar)   # index: names like core-1.7.0 recur across groups
  unpack "$aar" "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unpack "$jar" "$out/classes"; fi
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # AARs are made for aapt2; rewrite the aapt2-only forms that legacy aapt rejects:
  #  <id name="x"/>                                    -> <item type="id" name="x"/>
  #  <attr format="float" name="android:alpha"/> (in a styleable: "already defined") -> no format
  #  "@id/x" in a layout before x is declared with @+id -> "@+id/x"
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res_dirs+=(-S "$d/res")
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
packages=$(tr ':' '\n' <<<"$packages" | grep -v -x -e '' -e "$app_package" | sort -u | paste -sd: -)

asset_dirs=(); if [ -d "$assets" ]; then asset_dirs=(-A "$assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_dirs[@]}" "${asset_dirs[@]}" -I "$framework" \
  -J "$out/generated-sources/aapt" --extra-packages "$packages" \
  -F "$work/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$manifest")
android_resource_apk=$(realpath "$work/resources.ap_")
android_custom_package=${extra%%:*}
PROPS
echo "android-res.sh: ${#aars[@]} AARs, $(( ${#res_dirs[@]} / 2 )) res dirs; R classes for $app_package:$packages"
