#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, resources for aapt), links the app's
# resources with Debian's aapt into R sources and a resources apk, and writes Robolectric's config.
# Called by Maven in generate-sources: prepare.sh <build dir> <framework-res.apk>
set -euo pipefail
T=$1
FRAMEWORK=$2
ROOT=$(pwd)
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # unpack <aar> <classes dir>
    local aar=$1 out=$2 name dir
    name=$(basename "$aar" .aar)
    dir="$T/aars/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        if [ -d "$dir/res" ]; then
            # forms that aapt 1 rejects
            find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
                s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
                s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
                s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;
                s/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
            ' {} +
            find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
        fi
        touch "$dir/.done"
    fi
    echo "$dir"
}

MAIN=$(tr ':' '\n' < "$T/aars-main.txt" | grep . || true)
TEST=$(tr ':' '\n' < "$T/aars-test.txt" | grep . || true)
RES_ARGS=()
PACKAGES="com.appsflyer.adrevenue:com.ironsource.sdk.mediation"
for aar in $MAIN; do
    dir=$(unpack "$aar" "$T/classes")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        PACKAGES="$PACKAGES:$pkg"
    fi
done
for aar in $TEST; do
    grep -qxF "$aar" <<< "$MAIN" || unpack "$aar" "$T/test-classes" > /dev/null
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    "${ASSETS[@]}" -I "$FRAMEWORK" --extra-packages "$PACKAGES" \
    -J "$T/generated-sources/r" -F "$T/resources.apk"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=com.calvetec.charging.animation.screen.superbattery
PROPS
