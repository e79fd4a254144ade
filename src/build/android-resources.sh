#!/bin/sh
# Build step run by Maven (generate-sources): puts the classes of the AAR dependencies that
# copy-dependencies left in target/aars on the class path, has Debian's aapt make R for the app and
# every library package, and tells Robolectric where the resources apk is.
set -e
base=$1
t=$base/target
res=""
packages=""
for kind in main test; do
    [ -d "$t/aars/$kind" ] || continue
    if [ $kind = main ]; then out=$t/classes; else out=$t/test-classes; fi
    mkdir -p "$out"
    for aar in "$t/aars/$kind"/*.aar; do
        [ -f "$aar" ] || continue
        x=$t/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$x"
        mkdir -p "$x"
        unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
        done
        if [ $kind = main ]; then
            if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
                res="$res -S $x/res"
            fi
            if [ -s "$x/R.txt" ]; then
                packages="$packages:$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
            fi
        fi
    done
done
mkdir -p "$t/generated-sources/r" "$t/generated-test-config/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" $res \
    -A "$base/src/main/assets" -J "$t/generated-sources/r" --extra-packages "${packages#:}" \
    -F "$t/resources.ap_"
echo "android_resource_apk=$t/resources.ap_" > "$t/generated-test-config/com/android/tools/test_config.properties"
