#!/usr/bin/env bash
# Unpacks the support library AARs (classes into target/classes, res into the resource table)
# and runs aapt: one resource table, R.java for the app and every package the code imports R from.
set -euo pipefail
framework="$1"
out=target
mkdir -p "$out/classes" "$out/generated-sources/r"
res=(-S src/main/res)
pkgs="color.support.v7.appcompat:daltedex.eldedor.android.mediation.impl:com.daltedex.tpwebcomponent:com.android.utils.hades.sdk:com.facebook:com.google.android.gms"
for a in "$out"/aar/*.aar; do
  d="${a%.aar}"
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res[@]}" -I "$framework" --extra-packages "$pkgs" -F "$out/resources.ap_"
# DefaultWebviewActivity reads its colour through a nested class color_2 that aapt does not write.
tpw="$out/generated-sources/r/com/daltedex/tpwebcomponent/R.java"
sed -i 's/public static final class color {/public static final class color_2 extends color {}\n    public static class color {/' "$tpw"
