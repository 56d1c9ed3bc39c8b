#!/usr/bin/env python3
"""Stand-in for the com.brivato game server, which can't be had, so that the client's code can run.

Start from the repo root: python3 stubs/server.py. It listens on 127.0.0.1 at the PORT of
src/main/resources/data/xge.json and keeps every account's state in memory only (lost on exit).
Frames are a 4-byte big-endian length + UTF-8 JSON: the client sends {"url", "para"}, the server
answers {"p", "c", "t"} with t the payload as JSON text ("" when none). Replies are computed from the
request and the account's state, using the client's config tables in src/main/resources/data/ and
the server-only tables in stubs/data/ (scene maps, scene scripts, npcs, skills).
"""
import itertools, json, os, random, socketserver, struct, threading, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def table(path, key):
	with open(os.path.join(ROOT, path), encoding='utf-8') as f:
		return {r[key]: r for r in json.load(f)}


D, S = 'src/main/resources/data/', 'stubs/data/'
GENERALS = table(D + 'general.json', 'general_id')
SCENES = table(D + 'scene.json', 'scene_id')  # dicts keep the file's row order
SUBS = table(D + 'sub_scene.json', 'sub_scene_id')
UPGRADES = table(D + 'upgrade.json', 'upgrade_id')
LEVELS = table(D + 'general_level.json', 'level')
SUNDRIES = table(D + 'sundry.json', 'sundry_id')
with open(os.path.join(ROOT, D + 'scene_award.json'), encoding='utf-8') as f:
	AWARDS = json.load(f)
MAPS = table(S + 'scene_map.json', 'scene_map_id')
SCRIPTS = table(S + 'scene_script.json', 'scene_script_id')
NPCS = table(S + 'npc.json', 'npc_id')
SKILLS = table(S + 'skill.json', 'skill_id')
with open(os.path.join(ROOT, D + 'xge.json'), encoding='utf-8') as f:
	PORT = json.load(f)['PORT']

# the same rules FightScreen relies on, checked once at start-up
for sc in SCRIPTS.values():
	shows, groups = json.loads(sc['show_line']), json.loads(sc['attender'])
	assert len(shows) == len(json.loads(sc['time_line'])), sc
	for v in shows:
		assert groups[str(v)] and all(len(g) == v % 10 and all(n in NPCS for n in g) for g in groups[str(v)]), sc
for m in MAPS.values():
	w = json.loads(m['walls'])
	assert len(w) >= 2 and w[1][2] - 200 > w[0][0] + 200 and w[0][3] - 200 > w[0][1] + 200, m  # spawn bounds, also after 50 s
assert all(s['scene_map_id'] in MAPS and s['scene_script_id'] in SCRIPTS for s in SUBS.values())
assert all(n['skill_id'] in SKILLS for n in NPCS.values()) and all(g['skill_id'] in SKILLS for g in GENERALS.values())

LOCK = threading.Lock()
ACCOUNTS = {}  # account -> Account
IDS = itertools.count(1)  # char, char_general, char_sundry and char_mail ids
CHAR_MAX_LEVEL = max(LEVELS) - 1  # the client reads the row of level + 1


class Account:
	def __init__(self, name):
		cid = next(IDS)
		self.char = dict(char_id=cid, char_name=name, level=1, exp=0, energy=20, max_energy=20, team_size=2,
			honor=100, silver=1000, gold=10)
		self.map_id, self.scene_id, self.status = 1, min(SCENES), {}
		self.gens, self.items, self.fight, self.cd_start = [], {}, None, time.time()
		add_general(self, 1)
		for sid, n in ((15, 5), (1, 2), (2, 1), (16, 2)):
			add_item(self, sid, n)
		self.mails = [dict(char_mail_id=next(IDS), char_id=cid, title='新手礼包', type=1, award_id=15, number=2, status=1),
			dict(char_mail_id=next(IDS), char_id=cid, title='新手银币', type=2, award_id=2, number=500, status=1)]


def add_general(a, general_id):
	used = {g['team_order'] for g in a.gens}
	order = next((o for o in range(1, 6) if o not in used), 99)
	g = dict(GENERALS[general_id], char_general_id=next(IDS), char_id=a.char['char_id'], team_order=order,
		upgrade_id=1, level=1, exp=0)
	a.gens.append(g)
	return g


def add_item(a, sundry_id, n):
	if sundry_id not in a.items:
		a.items[sundry_id] = dict(char_sundry_id=next(IDS), char_id=a.char['char_id'], sundry_id=sundry_id, number=0, status=1)
	a.items[sundry_id]['number'] += n
	return a.items[sundry_id]


def level_for(exp, cap):
	return max(l for l, r in LEVELS.items() if r['exp'] <= exp and l <= cap)


def msg(p, c, t=None):
	return {'p': p, 'c': c, 't': '' if t is None else json.dumps(t, ensure_ascii=False)}


def push_char(a): return msg(1, 1, a.char)
def push_gen(g): return msg(41, 1, g)
def push_item(i): return msg(81, 1, i)


def push_scene(a):
	return msg(11, 1, dict(char_id=a.char['char_id'], map_id=a.map_id, scene_id=a.scene_id,
		data=json.dumps({str(k): v for k, v in a.status.items()})))


def push_cd(a):
	return msg(20, 1, [dict(char_cd_id=a.char['char_id'], char_id=a.char['char_id'], type=1,
		seconds=int(time.time() - a.cd_start) % 60, update_time=int(a.cd_start))])


def push_all(a):
	skills = {g['skill_id'] for g in a.gens} | {n['skill_id'] for n in NPCS.values()}
	return [push_scene(a), push_cd(a), msg(40, 1, a.gens), msg(60, 1, [SKILLS[s] for s in sorted(skills)]),
		msg(80, 1, list(a.items.values())), msg(110, 1, a.mails)]


def gen_of(a, para, key='gid'):
	cgid = int(para[key])
	return next((g for g in a.gens if g['char_general_id'] == cgid), None)


# handlers: (session, account or None, para) -> list of frames, the reply last
def login(sess, _, para):
	sess['account'] = str(para['account'])
	a = ACCOUNTS.get(sess['account'])
	return push_all(a) + [push_char(a)] if a else [msg(1, 0)]


def create(sess, a, para):
	name = para['name'].strip()
	if a or not name or any(b.char['char_name'] == name for b in ACCOUNTS.values()):
		return [msg(3, 0)]
	a = ACCOUNTS[sess['account']] = Account(name)
	return push_all(a) + [msg(3, 1, a.char)]


def fight(sess, a, para):
	scene, sub, level = SCENES.get(int(para['scene'])), int(para['sub']), int(para['level'])
	if (not scene or scene['scene_id'] > a.scene_id or not 0 <= level <= min(a.status.get(scene['scene_id'], 0), 2)
			or sub != scene[('sub_a', 'sub_b', 'sub_c')[level]] or a.char['energy'] < scene['cost']):
		return [msg(30, 0)]
	if a.char['energy'] >= a.char['max_energy']:
		a.cd_start = time.time()
	a.char['energy'] -= scene['cost']
	s, script = SUBS[sub], SCRIPTS[SUBS[sub]['scene_script_id']]
	ids = {n for gs in json.loads(script['attender']).values() for g in gs for n in g}
	drops = [r['sundry_id'] for r in AWARDS if r['scene_award_id'] == s['scene_award_id'] and r['sundry_id']]
	resp = dict(scene_map=MAPS[s['scene_map_id']], scene_script=script, silver=s['silver'],
		npc_list=[NPCS[n] for n in sorted(ids)], drop=random.choice(drops) if drops else 0)
	a.fight = dict(scene=scene['scene_id'], sub=sub, level=level, silver=s['silver'], drop=resp['drop'])
	return [msg(30, 1, resp), push_char(a)]  # p=30 first: the client subtracts the cost itself on it


def fight_over(sess, a, para):
	f, a.fight = a.fight, None  # one result per fight: repeated taps on OK change nothing
	if not f or (f['scene'], f['sub'], f['level']) != (int(para['scene']), int(para['sub']), int(para['level'])):
		return [msg(31, 0)]
	if para['isWin'] != '1':
		return [msg(31, 1)]
	out, c, sid = [], a.char, f['scene']
	c['silver'] += max(0, min(int(para['silver']), f['silver']))
	if f['drop'] and int(para['drop']) == f['drop']:
		out.append(push_item(add_item(a, f['drop'], 1)))
	c['exp'] += SUBS[f['sub']]['exp']
	c['level'] = max(c['level'], level_for(c['exp'], CHAR_MAX_LEVEL))
	a.status[sid] = min(max(a.status.get(sid, 0), f['level'] + 1), 3) if SCENES[sid]['type'] == 1 else 1
	ids = list(SCENES)
	if sid == a.scene_id and ids.index(sid) + 1 < len(ids):
		nxt = SCENES[ids[ids.index(sid) + 1]]
		a.scene_id, a.map_id = nxt['scene_id'], max(a.map_id, nxt['map_id'])
	return [push_scene(a)] + out + [push_char(a), msg(31, 1)]


def renwu(sess, a, para):
	g, c = GENERALS.get(int(para['general'])), a.char
	if (not g or any(o['general_id'] == g['general_id'] for o in a.gens) or g['level_limit'] > c['level']
			or len(a.gens) >= c['team_size'] or (g['type'] == 1 and c['honor'] < g['cost'])):
		return [msg(50, 0)]
	if g['type'] == 1:
		c['honor'] -= g['cost']
	return [msg(60, 1, [SKILLS[g['skill_id']]]), push_gen(add_general(a, g['general_id'])), push_char(a), msg(50, 1)]


def upgrade(sess, a, para):
	g = gen_of(a, para)
	u = g and UPGRADES[g['upgrade_id']]
	need = [(u['sundry%d' % i], u['sundry%d_num' % i]) for i in (1, 2, 3) if u and u['sundry%d_num' % i] > 0]
	if (not g or not u['next'] or g['level'] < u['level_limit'] or a.char['silver'] < u['silver']
			or any(a.items.get(s, {}).get('number', 0) < n for s, n in need)):
		return [msg(90, 0)]
	a.char['silver'] -= u['silver']
	g['upgrade_id'] = u['next']
	return [push_char(a)] + [push_item(add_item(a, s, -n)) for s, n in need] + [push_gen(g), msg(90, 1)]  # p 41 redraws the page


def xiuxing(sess, a, para):
	g, scroll = gen_of(a, para), a.items.get(15)
	cap = g and UPGRADES[g['upgrade_id']]['level_limit']
	if not g or not scroll or scroll['number'] <= 0 or g['level'] >= cap:
		return [msg(100, 0)]
	scroll['number'] -= 1
	g['exp'] += LEVELS[a.char['level']]['tufei']
	g['level'] = max(g['level'], level_for(g['exp'], cap))
	return [push_gen(g), push_item(scroll), msg(100, 1)]


def mail(sess, a, para):
	m = next((m for m in a.mails if m['char_mail_id'] == int(para['mid'])), None)
	if not m or m['status'] != 1:
		return [msg(110, 0, [])]
	m['status'] = 2
	if m['type'] == 1:
		out = [push_item(add_item(a, m['award_id'], m['number']))]
	else:
		a.char['gold' if m['award_id'] == 1 else 'silver'] += m['number']
		out = [push_char(a)]
	return out + [msg(110, 1, [m])]


def bag(sess, a, para):
	i = next((i for i in a.items.values() if i['char_sundry_id'] == int(para['c_s_id'])), None)
	if not i or i['number'] <= 0 or SUNDRIES[i['sundry_id']]['usable'] != 1:
		return []
	i['number'] -= 1
	return [push_item(i)]


def formation(sess, a, para):
	g1, g2 = gen_of(a, para, 'gid1'), gen_of(a, para, 'gid2')
	if not g1 or not g2:
		return []
	g1['team_order'], g2['team_order'] = g2['team_order'], g1['team_order']
	return [push_gen(g1), push_gen(g2)]


def energy(sess, a, para):
	a.char['energy'] = min(a.char['energy'] + 1, a.char['max_energy'])
	a.cd_start = time.time()
	return [push_char(a), push_cd(a)]


URLS = {'login': login, 'login/c_n_c': create, 'fight': fight, 'fight/over': fight_over, 'renwu': renwu,
	'upgrade': upgrade, 'xiuxing': xiuxing, 'mail': mail, 'bag': bag, 'formation': formation, 'energy': energy}
WAITED = {'login': 1, 'login/c_n_c': 3, 'fight': 30, 'fight/over': 31, 'renwu': 50, 'upgrade': 90, 'xiuxing': 100, 'mail': 110}


def handle(sess, req):
	url, para = req.get('url'), req.get('para') or {}
	if url not in URLS:
		return [msg(-1, 0)]
	a = ACCOUNTS.get(sess['account'])
	if url != 'login' and (sess['account'] is None or (a is None and url != 'login/c_n_c')):
		return [msg(2, -1)]  # not logged in / no character
	try:
		return URLS[url](sess, a, para)
	except (KeyError, ValueError, TypeError, AttributeError):  # bad para: an awaited reply still comes
		p = WAITED.get(url, -1)
		return [msg(p, 0, [] if p == 110 else None)]


class Conn(socketserver.BaseRequestHandler):
	def read(self, n):
		buf = b''
		while len(buf) < n:
			part = self.request.recv(n - len(buf))
			if not part:
				raise EOFError
			buf += part
		return buf

	def handle(self):
		sess = {'account': None}
		try:
			while True:
				raw = self.read(struct.unpack('>I', self.read(4))[0])
				try:
					req = json.loads(raw.decode('utf-8'))
					assert isinstance(req, dict)
				except (ValueError, AssertionError):
					req = {}
				with LOCK:
					frames = handle(sess, req)
				for f in frames:
					body = json.dumps(f, ensure_ascii=False).encode('utf-8')
					self.request.sendall(struct.pack('>I', len(body)) + body)
				print('%s %s %s %s -> %s' % (self.client_address[1], sess['account'], req.get('url'),
					json.dumps(req.get('para'), ensure_ascii=False), ' '.join('%d/%d' % (f['p'], f['c']) for f in frames)), flush=True)
		except (EOFError, ConnectionError, OSError):
			pass


class Server(socketserver.ThreadingTCPServer):
	daemon_threads = True
	allow_reuse_address = True


if __name__ == '__main__':
	print('stand-in game server on 127.0.0.1:%d' % PORT, flush=True)
	Server(('127.0.0.1', PORT), Conn).serve_forever()
