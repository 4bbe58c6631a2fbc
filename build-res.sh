#!/bin/bash
# Unpacks the AARs in target/deps.properties and makes target/app.apk and R with Debian's aapt2.
set -e
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes"
links=() packages=()
for aar in $(sed -n 's/^.*\\:aar=//p' "$T/deps.properties"); do
    d=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    [ -f "$d/classes.jar" ] && (cd "$T/classes" && jar xf "$d/classes.jar")
    [ -d "$d/res" ] || continue
    # Android 10's aapt2 knows neither API 31+ framework names nor <macro>, nor android:lStar.
    rm -rf "$d"/res/*-v3?
    values=$d/res/values/values.xml
    if grep -qs '<macro ' "$values"; then
        sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\b#\2#g|p' "$values" > "$d/macros.sed"
        grep -rl '@macro/' "$d/res" | xargs sed -i -f "$d/macros.sed"
        sed -i '/<macro /d' "$values"
    fi
    grep -rl '"android:lStar"/>' "$d/res" | xargs -r sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|'
    aapt2 compile --dir "$d/res" -o "$d/res.zip"
    links+=(-R "$d/res.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt2 compile --dir src/main/res -o "$T/res.zip"
aapt2 link -o "$T/app.apk" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --java "$T/generated-sources/r" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" "${links[@]}" -R "$T/res.zip"
