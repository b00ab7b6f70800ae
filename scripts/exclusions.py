#!/usr/bin/env python3
"""Keeps the pom's list of files that don't compile yet up to date.

usage: scripts/exclusions.py PROJECT_DIR [PATH ...]
Takes each listed path (a file or folder under src/main/java) out of the list, then builds
(mvn -o compile) and puts back every file that still fails, until the build passes. A file put back
keeps the issue it had; a new one gets the issue of its area (rules).
"""
import re, subprocess, sys, os

# Where a newly excluded file goes: the issue of its area.
rules = [
 (r'^com/philips/cl/di/ohc/kids/hamburgerMenu/notifications/|^app/brushing/BrushingReminders', 19),
 (r'^com/philips/cl/di/ohc/kids/hamburgerMenu/(ProductRegistration|RegisterConfirm)|^com/philips/cdp/|^com/philips/platform/postpurchasecaresdk/|^ppc/|^app/barcode/|^camera/', 17),
 (r'^com/philips/cl/di/ohc/kids/hamburgerMenu/(UserRegistration|LoginFlow|WhatDoesThisMean|ParentalConsent)', 13),
 (r'^com/philips/cl/di/ohc/kids/hamburgerMenu/(LanguageSettings|SelectLanguage)', 18),
 (r'^com/philips/cl/di/ohc/kids/hamburgerMenu/', 12),
 (r'^com/philips/cl/di/ohc/kids/(coppa|gdpr|userdata)/|^app/sync/|^com/philips/cl/di/ohc/kids/WhatDoesItMeanActivity', 13),
 (r'^com/philips/cl/di/ohc/kids/euData/|^com/philips/c2me/|^app/setup/', 16),
 (r'^com/philips/filament/|^app/(theme|spacing|splash|ralvitia)/|^(theme|dls|textfield|ui|avatar|button|unit|type|fontscale|model|factory|net)/', 5),
 (r'^com/philips/cl/di/ohc/kids/ble/|^com/philips/sonicare4kids/OHBT', 14),
 (r'^com/philips/cl/di/ohc/kids/dsc/|^app/(restore|upload|moment|sync2)/|^com/philips/ohc/kids/common/', 15),
 (r'^com/philips/cl/di/ohc/kids/kidsdashboard/|^app/ui/binding/', 10),
 (r'^com/philips/cl/di/ohc/kids/parentsdashboard/', 11),
 (r'^com/philips/cl/di/ohc/kids/(model|task)/|^com/philips/ohc/kids/commonbrushing/|^util/date/', 9),
 (r'^com/philips/cl/di/ohc/kids/Localization/|^app/config/', 18),
 (r'^com/philips/cl/di/ohc/kids/testingpanel/|^app/brushing2/', 20),
 (r'^com/philips/sonicare4kids/activities/|^com/philips/cl/di/ohc/kids/(OHCApplication|OrlandoMainActivity)|^com/philips/cl/di/ohc/kids/(utils|uiUtils|analytics|config|bedtime)/|^com/philips/cl/di/ohc/kids/[A-Za-z]+\.(java|kt)$|^app/base/|^com/philips/sonicare4kids/', 6),
 (r'^com/philips/cl/di/ohc/kids/userprofile/|^app/profiles/', 7),
 (r'^com/belvofen/', 8),
 (r'^com/philips/platform/|^com/philips/ohc/', 4),
 (r'^app/(viewmodel|work|tagging|lifecycle|annotation|elevation|registry)/|^ipc/|^app/', 3),
]

def issue_for(e):
    for pat,n in rules:
        if re.search(pat,e): return n
    return 3


d=os.path.abspath(sys.argv[1]); os.chdir(d)
cands=set(sys.argv[2:])
def read():
    s=open('pom.xml').read()
    return dict((m.group(1), int(m.group(2) or 0))
                for m in re.finditer(r'<exclude name="([^"]+)"/> <!-- (?:issue (\d+)|left out, see README) -->', s))
def write(ex):
    s=open('pom.xml').read()
    lines=''.join(f'                    <exclude name="{e}"/> <!-- {"issue %d" % n if n else "left out, see README"} -->\n'
                  for e,n in sorted(ex.items(), key=lambda x:(x[1],x[0])))
    s=re.sub(r'(<!-- EXCLUDES[^\n]*-->\n)(\s*<exclude name="[^"]*"/>[^\n]*\n)*', lambda m:m.group(1)+lines, s)
    open('pom.xml','w').write(s)
ex=read()
old=dict(ex)
for c in list(ex):
    if any(c==x or c.startswith(x.rstrip('/')+'/') for x in cands): del ex[c]
print('unexcluded',len(old)-len(ex),flush=True)
for it in range(60):
    write(ex)
    r=subprocess.run(['mvn','-o','-B','-q','compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(os.path.join(d,'target','exclusions-last.log'),'w').write(out)
    if r.returncode==0:
        print('OK after',it,'excluded',len(ex)); break
    files=set(re.findall(r'file://'+re.escape(d)+r'/target/compile-src/([^:]+\.kt):',out))
    files|=set(re.findall(re.escape(d)+r'/target/compile-src/([^:]+\.(?:java|kt)):\[',out))
    if not files:
        print('no files parsed; stopping'); print(out[-3000:]); break
    for f in files: ex[f]=old.get(f) or issue_for(f)
    print('iter',it,'new',len(files),'total',len(ex),' '.join(sorted(files)),flush=True)
