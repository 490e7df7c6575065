#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project directory, after
# maven-dependency-plugin has copied every AAR to target/aars/main/*.aar (test scope: target/aars/test/*.aar).
#  1. unpacks each AAR and puts its classes (classes.jar, libs/*.jar) into target/classes
#     (test-scope AARs: into target/test-classes);
#  2. runs aapt once over src/main/res + every AAR's res/: R.java for the app package and, with the same ids,
#     for every library package (--extra-packages), and the resource APK that Robolectric loads.
# Needs: aapt and android-framework-res (Debian packages); unzip (else the JDK's jar, slower).
set -euo pipefail
T=${1:?target dir}; FW=${2:?framework-res.apk}
command -v aapt >/dev/null || { echo "aar-res.sh: aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "aar-res.sh: $FW not found: apt-get install android-framework-res" >&2; exit 1; }
T=$(cd "$T" && pwd)
manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(manifest_package src/main/AndroidManifest.xml)

extract() {
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# $1 = aar file, $2 = class output dir; prints the unpacked dir
unpack() {
  local d="$T/aars/x/$(basename "$1" .aar)" j
  if [ ! -f "$d/.done" ] || [ "$1" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d" "$2"
    extract "$1" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$2"; fi
    done
    rm -f "$2/META-INF/MANIFEST.MF"
    touch "$d/.done"
  fi
  echo "$d"
}

res=(-S src/main/res)
pkgs=()
for a in "$T"/aars/main/*.aar; do
  d=$(unpack "$a" "$T/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(manifest_package "$d/AndroidManifest.xml")
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
done
for a in "$T"/aars/test/*.aar; do
  if [ -f "$a" ]; then unpack "$a" "$T/test-classes" >/dev/null; fi
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$extra"
