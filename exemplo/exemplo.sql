-- Linhas de exemplo para os jobs que partem do BD (rode sobre o schema vazio de fenlezo.sql)
INSERT INTO fenlezo.conceito (idConceito, nomePortugues, nomeIngles) VALUES
(1, 'gato', 'cat'), (2, 'animal', 'animal'), (4, 'peixe', 'Pisces'), (3, 'peixe', 'fish'),
(5, 'comer', 'eat'), (6, 'alimento', 'food'), (7, 'pescador', 'fisherman'), (8, 'pessoa', 'person'),
(9, 'morar', 'live'), (10, 'local', 'place'), (11, 'casa', 'house'), (12, 'signo', 'sign'),
(13, 'tempo', 'time'), (14, 'causa', 'cause'), (15, 'swim', 'swim'), (16, 'ser vivo', 'living being'),
(17, 'respirar', 'breathe'), (40, 'crime', 'crime'), (41, 'punicao', 'punishment'), (42, 'roubo', 'theft'),
(8817, 'cachorro', 'dog'), (13769, 'cao', 'dog');

INSERT INTO fenlezo.relacionamento (idConceitoPre, idConceitoPos, papel, f, i, transferir) VALUES
(1, 2, 'IsA', 5, 0, 0), (1, 5, 'CapableOf', 3, 0, 0), (1, 3, 'DesireOf', 2, 0, 0),
(3, 2, 'IsA', 4, 0, 0), (3, 6, 'IsA', 3, 0, 0), (3, 5, 'UsedFor', 2, 0, 0), (3, 15, 'CapableOf', 2, 0, 0),
(4, 12, 'IsA', 2, 0, 0), (6, 5, 'UsedFor', 3, 0, 0), (7, 8, 'IsA', 3, 0, 0),
(8, 9, 'CapableOf', 2, 0, 0), (8, 11, 'LocationOf', 1, 0, 0), (10, 9, 'UsedFor', 2, 0, 0),
(11, 10, 'IsA', 3, 0, 0), (2, 16, 'IsA', 2, 0, 0), (16, 17, 'CapableOf', 2, 0, 0),
(40, 41, 'EffectOf', 2, 0, 0), (42, 40, 'IsA', 3, 0, 0), (42, 41, 'EffectOf', 1, 0, 0),
(13769, 2, 'IsA', 5, 0, 0), (13769, 5, 'CapableOf', 2, 0, 0), (13769, 11, 'LocationOf', 0, 1, 1),
(8817, 2, 'IsA', 5, 0, 0);

INSERT INTO fenlezo.t_sentenca_padrao (sentenca_padrao_id, sentenca, contador, mapeada) VALUES
(1, 'comer ', 1, false), (2, 'morar em ', 1, false), (3, 'fugir por_causa_de ', 1, false), (4, 'chover desde ', 1, false);

INSERT INTO fenlezo.relacionamentoSentenca VALUES
(1, 'sujeito', 'IsA', 'animal', 'PreCondicao'), (1, 'complemento', 'IsA', 'alimento', 'PosCondicao'),
(2, 'sujeito', 'IsA', 'pessoa', 'PreCondicao');
