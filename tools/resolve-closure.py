# Dev-only helper (not part of the build; needs python3): prints the flat closure for pom.xml.
# Usage: python3 tools/resolve-closure.py tools/top-level.txt   (lines: groupId artifactId version)
# Then drop KMP roots of packaging 'pom', room-ktx>=2.7 if not served, kotlin-stdlib-jdk7/8/common.
# Dev-only helper (not part of the recipe): Gradle-like "highest version wins" closure of AAR/JAR deps,
# reading POMs from ~/.m2 and letting Maven download missing POMs in batches.
import re, os, sys, subprocess, tempfile, xml.etree.ElementTree as ET
TMP=tempfile.mkdtemp(prefix='resolve-closure-')
from functools import cmp_to_key
M2=os.path.expanduser('~/.m2/repository')
NS='{http://maven.apache.org/POM/4.0.0}'
def vkey(v):
    parts=re.split(r'[.-]',v)
    out=[]
    for p in parts:
        if p.isdigit(): out.append((1,int(p)))
        else: out.append((0,p))  # qualifiers sort below numbers
    return out
def vcmp(a,b):
    ka,kb=vkey(a),vkey(b)
    for x,y in zip(ka,kb):
        if x!=y: return -1 if x<y else 1
    # 1.0 vs 1.0-beta: longer with qualifier is lower
    if len(ka)==len(kb): return 0
    longer=ka if len(ka)>len(kb) else kb
    rest=longer[min(len(ka),len(kb))]
    sign = -1 if rest[0]==0 else 1
    return sign if len(ka)>len(kb) else -sign
def pompath(g,a,v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def fetch(gavs):
    gavs=[x for x in gavs if not os.path.exists(pompath(*x)) and '$' not in x[2]]
    if not gavs: return
    deps=''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g,a,v in gavs)
    open(TMP+'/pom.xml','w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>f</groupId><artifactId>f</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    r=subprocess.run(['mvn','-q','-fae','org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve'],cwd=TMP,capture_output=True,text=True)
    for g,a,v in gavs:
        if not os.path.exists(pompath(g,a,v)): print('MISSING POM',g,a,v,file=sys.stderr)
def t(e,n):
    x=e.find(NS+n); return x.text.strip() if x is not None and x.text else None
def props(root):
    d={}
    p=root.find(NS+'properties')
    if p is not None:
        for c in p: d[c.tag.replace(NS,'')]=(c.text or '').strip()
    d['project.version']=t(root,'version') or ''
    return d
def subst(s,d):
    return re.sub(r'\$\{([^}]+)\}',lambda m:d.get(m.group(1),m.group(0)),s) if s else s
def readpom(g,a,v):
    p=pompath(g,a,v)
    if not os.path.exists(p): return None
    root=ET.parse(p).getroot()
    d=props(root)
    pk=t(root,'packaging') or 'jar'
    deps=[]
    ds=root.find(NS+'dependencies')
    if ds is not None:
        for dep in ds.findall(NS+'dependency'):
            sc=t(dep,'scope') or 'compile'
            if sc not in ('compile','runtime'): continue
            if (t(dep,'optional') or 'false')=='true': continue
            ver=subst(t(dep,'version'),d)
            if ver is None: continue
            ver=ver.strip('[]()').split(',')[0]
            deps.append((t(dep,'groupId'),t(dep,'artifactId'),ver,t(dep,'type') or 'jar',sc))
    cons=[]
    dm=root.find(NS+'dependencyManagement')
    if dm is not None:
        ds2=dm.find(NS+'dependencies')
        for dep in (ds2.findall(NS+'dependency') if ds2 is not None else []):
            if (t(dep,'scope') or '')=='import': continue
            ver=subst(t(dep,'version'),d)
            if ver: cons.append((t(dep,'groupId'),t(dep,'artifactId'),ver.strip('[]()').split(',')[0]))
    CONS.extend(cons)
    return pk,deps
CONS=[]
top=[l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
pins={}
for x in top:
    if len(x)>2: pins[(x[0],x[1])]=x[2]
sel={}
for g,a,*rest in top: sel[(g,a)]=rest[0]
for it in range(30):
    fetch([(g,a,v) for (g,a),v in sel.items()])
    CONS=[]
    newsel={}; seen=set(); stack=[(g,a) for g,a,*r in top]; info={}
    for ga in stack: newsel[ga]=sel[ga]
    while stack:
        ga=stack.pop()
        if ga in seen: continue
        seen.add(ga)
        r=readpom(ga[0],ga[1],sel.get(ga,newsel[ga]))
        if r is None: continue
        pk,deps=r; info[ga]=pk
        for g,a,v,ty,sc in deps:
            k=(g,a)
            cur=newsel.get(k)
            if k in pins: v=pins[k]
            if cur is None or vcmp(v,cur)>0: newsel[k]=v
            if k not in seen: stack.append(k)
    for g,a,v in CONS:
        k=(g,a)
        if k in newsel and k not in pins and vcmp(v,newsel[k])>0: newsel[k]=v
    if newsel==sel: break
    for k,v in newsel.items():
        if k not in sel or vcmp(v,sel[k])>0 or k in pins: sel[k]=v
    sel={k:v for k,v in sel.items() if k in newsel}
fetch([(g,a,v) for (g,a),v in sel.items()])
for (g,a),v in sorted(sel.items()):
    r=readpom(g,a,v); pk=r[0] if r else '?'
    print(g,a,v,pk)
