#!/bin/sh
# Fetches the locked AndroidX/Compose libraries into lib/ and makes lib/android.jar (classes + R) and lib/res.apk.
set -e
rm -rf lib; mkdir -p lib/x lib/r lib/c; cd lib/x
xargs -P2 -I@ mvn -B -q dependency:copy -Dartifact=@ -DoutputDirectory=. < ../../android-libs.lock
for a in *.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' */res/values/*.xml
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $(for d in */res; do echo -S $d; done) --extra-packages $pkgs -J ../r -F ../res.apk
javac -nowarn -d ../c $(find ../r -name R.java)
cd ../c; find ../x -name '*.jar' -exec unzip -qo {} \;
jar cf ../android.jar .
