#!/bin/sh
# Unpacks each AAR named in $1 (':'-joined) into target/aar/N, puts its classes into target/classes,
# then links the app's resources with the AARs' by Debian's aapt: R classes into target/r, and the
# resource APK that Robolectric reads into target/res.apk.
set -e
rm -rf target/aar target/r
mkdir -p target/aar target/r target/classes
n=0; res=""; pkgs=""
IFS=:
for aar in $1; do
    n=$((n + 1)); d=target/aar/$n
    unzip -qo "$aar" -d $d
    if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d target/classes; fi
    if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
unset IFS
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml \
    -S src/main/res $res -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/r -F target/res.apk
