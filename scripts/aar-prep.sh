#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to <build-dir>/aar-files.
# 1. unzips each AAR to <build-dir>/aar/<groupId.artifactId-version>/
# 2. extracts its classes.jar and libs/*.jar into <build-dir>/aar-classes (for scripts/javac-check.sh)
#    and <build-dir>/classes (compile + test class path)
# 3. compiles app res + every AAR's res with Debian's aapt: R.java for the app package, the
#    extra packages and every AAR's package, and the resource APK <build-dir>/resources.ap_
# 4. writes com/android/tools/test_config.properties for Robolectric
# usage: aar-prep.sh <basedir> <build-dir> <extra-packages (colon separated, may be empty)>
set -euo pipefail
BASE=$1; OUT=$2; EXTRA=${3:-}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$OUT/aar" "$OUT/aar-classes"; mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/aar-classes"
for f in "$OUT"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$OUT/aar/$(basename "$f" .aar)"; mkdir -p "$d"
  (cd "$d" && jar xf "$f")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$OUT/aar-classes" && jar xf "$j")
  done
done
rm -f "$OUT/aar-classes/META-INF/MANIFEST.MF"
cp -r "$OUT/aar-classes/." "$OUT/classes/"
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
res=(-S "$BASE/src/main/res")            # first -S wins on conflicts: app res first
pkgs=()
for d in "$OUT"/aar/*/; do               # one folder per AAR (useSubDirectoryPerArtifact)
  case "$(basename "$d")" in
    com.android.support.*) continue ;;  # pre-androidx support libs: classes only (their res clash with androidx.core)
  esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
[ -n "$EXTRA" ] && pkgs+=("$EXTRA")
extra=$(IFS=:; echo "${pkgs[*]}")
ASSETS=; [ -d "$BASE/src/main/assets" ] && ASSETS=$BASE/src/main/assets
python3 "$(dirname "$0")/aapt1-compat.py" "$OUT"/aar/*/res
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$FW" -J "$GEN" -F "$OUT/resources.ap_" ${ASSETS:+-A "$ASSETS"} ${extra:+--extra-packages "$extra"}
# Tell Robolectric (binary resources mode) where the compiled resources and manifest are.
# RobolectricTestRunner reads /com/android/tools/test_config.properties from the test class path.
CFG=$OUT/test-classes/com/android/tools
mkdir -p "$CFG"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
cat > "$CFG/test_config.properties" <<EOP
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$pkg
EOP
