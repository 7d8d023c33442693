#!/usr/bin/env bash
# Usage: build/aapt.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK   (exec-maven-plugin, generate-sources)
# 1. unpacks target/aar-files/*.aar to target/aars/<group>.<artifact>-<version>/, puts their
#    classes.jar (+ libs/*.jar) into target/classes (so kotlinc, javac and surefire all see them)
#    and filters their res/ for aapt 1 (build/filter-res.sh);
# 2. writes target/generated-res/values/public.xml from the hand-written app R.java;
# 3. runs aapt: app res + every AAR's res (overlays) -> target/resources.ap_, and an R.java for
#    every AAR package that ships res/ (package from its AndroidManifest.xml) in
#    target/generated-sources/aapt; aapt's R.java for the app package is not compiled (the
#    hand-written one is);
# 4. checks that every pinned id landed where R.java says.
# Needs: bash, aapt, unzip, sed, awk, grep, find, diff (Debian: aapt android-framework-res unzip).
set -euo pipefail
base=$1; target=$2; fw=$3
files=$target/aar-files aars=$target/aars classes=$target/classes
gen=$target/generated-sources/aapt genres=$target/generated-res apk=$target/resources.ap_
manifest=$base/src/main/AndroidManifest.xml
pkgof() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkgof "$manifest")

# 1. unpack (only what changed)
mkdir -p "$aars" "$classes"
for f in "$files"/*.aar; do
  d=$aars/$(basename "$f" .aar)
  if [ -d "$d" ] && [ "$d" -nt "$f" ]; then continue; fi
  rm -rf "$d" && mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes" || [ $? -eq 1 ]; fi   # 1: a warning (an empty classes.jar)
  done
  if [ -d "$d/res" ]; then bash "$base/build/filter-res.sh" "$d/res"; fi
  touch "$d"
done
rm -f "$classes/META-INF/MANIFEST.MF"

# 2. public.xml pins the ids of the hand-kept R classes (the app's, the ad SDK's, ButterKnife runtime's: one id space)
mkdir -p "$genres/values"
src=$base/src/main/java
bash "$base/build/r2public.sh" "$src/${app_pkg//.//}/R.java" "$src/com/dortalor/android/sdk/R.java" "$src/butterknife/runtime/R.java" \
  -- "$base/src/main/res" "$aars"/*/res \
  > "$genres/values/public.xml"

# 3a. framework attrs newer than framework-res.apk (API 29) that unversioned library res use,
#     at their real ids (javap -constants -cp android-all.jar 'android.R$attr'): a tiny package
#     "android" (aapt -x gives it id 0x01) passed as a second -I
fx=$target/framework-extra
mkdir -p "$fx/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$fx/AndroidManifest.xml"
cat > "$fx/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float" />  <public type="attr" name="lStar" id="0x01010647" />  <!-- API 31, androidx.core >= 1.7 -->
</resources>
XML
aapt package -f -x -M "$fx/AndroidManifest.xml" -S "$fx/res" -F "$fx/framework-extra.apk"

# 3b. the app: resources.ap_ + R.java. aapt's R for the app package (all resources, app + libs)
#     is used as the template of every library R (--extra-packages "$extra" would write the same
#     file once per package, 5x slower) and is then deleted: the hand-written R is compiled instead.
res_args=() pkgs=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] || continue
  res_args+=(-S "$d/res")
  p=$(pkgof "$d/AndroidManifest.xml"); if [ -n "$p" ]; then pkgs+=("$p"); fi
done
rm -rf "$gen.new" && mkdir -p "$gen.new"
assets=(); if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
# stderr: drop the harmless warnings about the short attr table of framework-extra.apk
aapt package -f --auto-add-overlay -M "$manifest" -I "$fw" -I "$fx/framework-extra.apk" \
  -S "$genres" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -m -J "$gen.new" -F "$apk" \
  2> >(grep -v 'ResourceType W .*\(entry count inconsistent\|is beyond type entryCount\)' >&2)
app_r=$gen.new/${app_pkg//.//}/R.java
sed -i -e '/^[[:space:]]*\/\*/,/\*\//d' "$app_r"   # the javadoc is 3/4 of the file
n=0
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$app_pkg"); do
  if [ -f "$base/src/main/java/${p//.//}/R.java" ]; then continue; fi   # hand-kept (butterknife.runtime)
  mkdir -p "$gen.new/${p//.//}"
  sed "s/^package .*;/package $p;/" "$app_r" > "$gen.new/${p//.//}/R.java"; n=$((n + 1))
done
rm -f "$app_r"
# replace the R sources only when they changed, so an unchanged build does not recompile them
if diff -rq "$gen" "$gen.new" > /dev/null 2>&1; then rm -rf "$gen.new"; else rm -rf "$gen" && mv "$gen.new" "$gen"; fi

# 4. check: every id of public.xml is the resource R.java says it is
aapt dump resources "$apk" 2>/dev/null | awk -v pkg="$app_pkg" -v pub="$genres/values/public.xml" '
  /spec resource 0x/ { n = $4; sub(/:$/, "", n); sub("^" pkg ":", "", n); got[$3] = n }
  END {
    bad = 0
    while ((getline l < pub) > 0) if (l ~ /<public /) {
      t = l; sub(/.*type="/, "", t); sub(/".*/, "", t)
      m = l; sub(/.*name="/, "", m); sub(/".*/, "", m)
      i = l; sub(/.*id="/, "", i); sub(/".*/, "", i)
      if (got[i] != t "/" m) { print "pinned " i " should be " t "/" m " but is " got[i] > "/dev/stderr"; bad++ }
    }
    exit bad > 0
  }'
echo "aapt: $apk ($(grep -c '<public ' "$genres/values/public.xml") pinned ids checked), R.java for $n library packages"
