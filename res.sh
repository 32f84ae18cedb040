#!/bin/sh
# Links the app's resources with those of its AAR libraries into target/resources.ap_ and writes R.java for every package.
set -e
T=target; rm -rf $T/aar-res $T/generated-sources/r; mkdir -p $T/aar-res $T/generated-sources/r
S=""; P=""
for f in $T/aar/main/*.aar; do
  d=$T/aar-res/$(basename $f .aar)
  unzip -qo "$f" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  # The support library's twins of AndroidX resources clash in aapt (attrs defined twice): its R comes from AndroidX's.
  case "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")" in android.support.design|android.support.v7.cardview) ;; android.support.*) rm -rf "$d"/res/values* ;; esac
  [ -d "$d/res" ] && S="$S -S $d/res"
  [ -s "$d/R.txt" ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
# aapt 1 reads neither aapt2's <id> tag nor attributes newer than its framework.
find $T/aar-res -name '*.xml' -path '*/res/*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr name="android:lStar"\s*/>##g; s#android:lStar="[^"]*"##g' {} +
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "com.pritefen:app.compose:app.section:core:net.pellatix.pipoidcsdk:app:app.settings.ui:com.pritefen.settings:supermenu.promotion:bralavio.components:nl.garnolin.mcdpg.amalia.audio.article:nl.garnolin.mcdpg.amalia.common.compose:nl.garnolin.mcdpg.amalia.podcast.ui:nl.garnolin.mcdpg.amalia.destination.common.ui:nl.garnolin.mcdpg.amalia.destination.podcast.ui:nl.garnolin.mcdpg.amalia.destination.video.ui:com.google.android.gms$P"
