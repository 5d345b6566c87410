-- The platform serves the 방범 menu group (4000) by another app and this app by group 6000:
-- a menu entry starts that app at the entry and this app finishes with Finish_Kind HomeButton.
INSERT OR REPLACE INTO device_set(name, value) VALUES ('MainGUICtrlUse', '1');
INSERT OR REPLACE INTO menu_group(id, name, package) VALUES (4000, '방범', 'kr.co.evnoto.wallpadguard');
INSERT OR REPLACE INTO menu_group(id, name, package) VALUES (6000, '보안', 'kr.co.evnoto.wallpadsecurity');
