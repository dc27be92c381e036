#!/usr/bin/env bash
# Compiles what the staged build compiles (src/main/java and stubs/ less the pom's <excludes>, plus R
# classes made afresh from src/main/res) into a private folder, so that several people can check their
# files at once without touching target/classes. Needs one `mvn -q generate-sources` first (class path
# and AAR classes). Prints javac's errors; exit 1 when there are any.
# usage: scripts/javac-check.sh [out-dir] [extra source files that are still excluded...]
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); OUT=${1:-$BASE/target/check}; shift || true
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$OUT"; mkdir -p "$OUT/r" "$OUT/classes"
res=(-S "$BASE/src/main/res"); for d in "$T"/aar/*/; do
  case "$(basename "$d")" in com.android.support.*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res"); done
pkgs=$(sed -n 's/.*<r.extra.packages>\(.*\)<\/r.extra.packages>.*/\1/p' "$BASE/pom.xml")
for d in "$T"/aar/*/; do [ -f "$d/AndroidManifest.xml" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$FW" -J "$OUT/r" --extra-packages "$pkgs" || exit 1
sed -n 's/.*<exclude>\(.*\)<\/exclude>.*/\1/p' "$BASE/pom.xml" | grep -v '\*' | sort > "$OUT/excludes.txt"
(cd "$BASE/src/main/java" && find . -name '*.java' ! -name 'R$*.java' | sed 's|^\./||' | sort) > "$OUT/all.txt"
comm -23 "$OUT/all.txt" "$OUT/excludes.txt" | sed "s|^|$BASE/src/main/java/|" > "$OUT/sources.txt"
for f in "$@"; do echo "$(cd "$(dirname "$f")" && pwd)/$(basename "$f")" >> "$OUT/sources.txt"; done
[ -d "$BASE/stubs" ] && find "$BASE/stubs" -name '*.java' >> "$OUT/sources.txt"
find "$OUT/r" -name '*.java' >> "$OUT/sources.txt"
LOMBOK=$(tr ':' '\n' < "$T/compile-classpath.txt" | grep lombok | head -1)
javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -sourcepath "$OUT/none" -processorpath "$LOMBOK" \
  -cp "$(cat "$T/compile-classpath.txt"):$T/aar-classes:$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar" \
  -d "$OUT/classes" @"$OUT/sources.txt" 2>&1 | grep -v '^Note:' > "$OUT/javac.log"
grep -E '\.java:[0-9]+: error' "$OUT/javac.log" | sed 's/:[0-9]*: error.*//' | sort -u > "$OUT/bad-files.txt"
head -c 20000 "$OUT/javac.log"
[ ! -s "$OUT/bad-files.txt" ]
