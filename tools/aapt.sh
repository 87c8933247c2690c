#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources) from the project folder, with the build folder as $1.
# Maven puts no AAR on a class path: unpack each AAR's jars into classes/ (main) or test-classes/
# (test), then let aapt make R.java for the app and each AAR package, and the resource package
# (app.ap_) that Robolectric reads.
set -e
t=$1
res=
pkgs=
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
for kind in main test; do
  out=$t/classes
  [ $kind = test ] && out=$t/test-classes
  for a in "$t"/aars/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=$t/aars/unpacked/$(basename "$a" .aar)
    rm -rf "$d"
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    [ $kind = main ] || continue
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs${pkgs:+:}$p"
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages "$pkgs" -J "$t/generated-sources/r" -F "$t/app.ap_"
