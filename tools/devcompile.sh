#!/usr/bin/env bash
# Developer check without touching target/: runs aapt and javac over the main sources into a
# private folder and prints the errors (only those in files matching $1, if given).
# Needs one `mvn generate-sources` and `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first.
cd "$(dirname "$0")/.."
out=$(mktemp -d /tmp/devc.XXXX); mkdir -p "$out/r" "$out/cls"
mapfile -t res < target/aapt-res.txt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" --extra-packages "$(cat target/aapt-pkgs.txt)" 2>&1 | grep -v libpng
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -source 8 -target 8 -d "$out/cls" -cp "target/classes:$(cat target/cp.txt)" \
  $(find src/main/java stubs/lib "$out/r" -name '*.java' 2>/dev/null) > "$out/log" 2>&1
if [ -n "$1" ]; then grep -A2 -E "$1" "$out/log" | grep -v '^--$'; else cat "$out/log"; fi
grep -E '^[0-9]+ errors?$' "$out/log"; rm -rf "$out"
